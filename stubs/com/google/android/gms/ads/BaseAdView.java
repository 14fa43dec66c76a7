/*
 * Stand-in for com.google.android.gms.ads.BaseAdView (Google Mobile Ads / AdMob), the base of
 * AdView and NativeExpressAdView, which no registry here serves. Ads are a network service not
 * present here: loadAd never fills and reports ERROR_CODE_NO_FILL to the listener on the main
 * thread. The view stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        }
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
