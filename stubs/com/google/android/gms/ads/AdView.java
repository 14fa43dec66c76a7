/*
 * Stand-in for com.google.android.gms.ads.AdView (an AdMob banner), which no registry here serves.
 * It never fills: see BaseAdView.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
