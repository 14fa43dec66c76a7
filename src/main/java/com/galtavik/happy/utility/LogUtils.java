package com.galtavik.happy.utility;

import android.util.Log;

/**
 * Debug logging under one tag.
 */
public final class LogUtils {
    private static final String TAG = "MiVideoChat";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
