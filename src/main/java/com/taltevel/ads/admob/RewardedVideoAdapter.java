/*
 * Shows a loaded AdMob rewarded video on request and records the outcome in AdStateHelper under
 * key 15. Event forwarding is inherited from ChainedCallback.
 */
package com.taltevel.ads.admob;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.taltevel.ads.FullScreenAdListener;
import com.taltevel.ads.ext.AdDisplayer;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.helper.AdStateHelper;

public final class RewardedVideoAdapter extends ChainedCallback implements AdDisplayer {

    /**
     * RewardedVideoLoader sets this once the SDK confirms the load.
     */
    RewardedVideoAd rewardedVideoAd;

    @Override
    public final void setAdEventListener(FullScreenAdListener adEventListener) {
        super.setAdEventListener(adEventListener);
    }

    @Override
    public boolean show(Context context, VAd ad) {
        // Showing requires both an attached ad and the SDK still reporting it loaded. Otherwise
        // key 15 is marked failed and false is returned.
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
            AdStateHelper.markShown(15);
            return true;
        }
        AdStateHelper.markFailed(15);
        return false;
    }
}
