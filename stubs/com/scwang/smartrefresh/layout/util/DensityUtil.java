/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.util.DensityUtil (dp/px
 * conversion), which no registry here serves. Converts with the system display density.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public final class DensityUtil {
    private DensityUtil() {
    }

    /** dp to whole pixels, rounded to nearest. */
    public static int dp2px(float dp) {
        return (int) (0.5f + dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Pixels to dp. */
    public static float px2dp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
