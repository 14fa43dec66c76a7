/*
 * Holds a loaded AdMob interstitial and shows it on request, with event forwarding inherited from
 * ChainedCallback.
 */
package com.taltevel.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;
import com.taltevel.ads.FullScreenAdListener;
import com.taltevel.ads.ext.AdDisplayer;
import com.taltevel.ads.formats.VAd;

public final class InterstitialAdapter extends ChainedCallback implements AdDisplayer {

    /**
     * InterstitialLoader sets this only after onAdLoaded confirms isLoaded. Until then show
     * returns false.
     */
    InterstitialAd interstitialAd;

    @Override
    public final void setAdEventListener(FullScreenAdListener adEventListener) {
        super.setAdEventListener(adEventListener);
    }

    @Override
    public boolean show(Context context, VAd ad) {
        // The context and ad arguments are not used. The result only reports whether an
        // interstitial was attached.
        if (interstitialAd != null) {
            interstitialAd.show();
            return true;
        } else {
            return false;
        }
    }
}
