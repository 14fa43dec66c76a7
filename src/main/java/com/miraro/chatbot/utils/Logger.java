package com.miraro.chatbot.utils;

import android.util.Log;

/**
 * The help desk's log, written through android.util.Log under the tag "elva" unless a tag is
 * given. Callers reach it statically; getInstance returns the one instance for the calls written on
 * it.
 */
public final class Logger {
    private static final String TAG = "elva";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
