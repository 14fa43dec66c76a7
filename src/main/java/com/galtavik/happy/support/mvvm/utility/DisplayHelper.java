package com.galtavik.happy.support.mvvm.utility;

import android.content.res.Resources;

/**
 * Sizes shared by list rows.
 */
public final class DisplayHelper {

    private static final DisplayHelper instance = new DisplayHelper();

    private DisplayHelper() {
    }

    public static DisplayHelper getInstance() {
        return instance;
    }

    /**
     * The height of a user row: 72 dp.
     */
    public int getItemHeight() {
        return Math.round(72 * Resources.getSystem().getDisplayMetrics().density);
    }
}
