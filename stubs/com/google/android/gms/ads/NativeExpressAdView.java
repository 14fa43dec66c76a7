/*
 * Stand-in for com.google.android.gms.ads.NativeExpressAdView (an AdMob native express ad), which
 * no registry here serves. It never fills: see BaseAdView.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
