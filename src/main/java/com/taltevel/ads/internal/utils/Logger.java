package com.taltevel.ads.internal.utils;

import android.util.Log;

/**
 * The SDK's log, under the tag given or "ad_sdk".
 */
public final class Logger {

    private static final String DEFAULT_TAG = "ad_sdk";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Load-engine trace. */
    public static void general(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }
}
