/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAdView (the frame AdMob registers a
 * native ad's asset views in), which no registry here serves. No native ad loads here, so nothing
 * is registered or tracked.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NativeAdView extends FrameLayout {
    NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {}
}
