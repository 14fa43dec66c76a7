/*
 * Stand-in for com.google.android.gms.ads.formats.NativeAppInstallAdView (AdMob), which no
 * registry here serves. The asset views are only added by the caller, never tracked.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

public final class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {}

    public void setBodyView(View view) {}

    public void setCallToActionView(View view) {}

    public void setIconView(View view) {}

    public void setImageView(View view) {}

    public void setMediaView(MediaView view) {}

    public void setStarRatingView(View view) {}
}
