package com.galtavik.happy.utility;

import android.text.TextUtils;

/**
 * Text checks.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
