package com.taltevel.ads.internal.utils;

import android.content.Context;

import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferences;

/**
 * The SDK's own preferences file, shared between the app's processes.
 */
public final class SharedPrefs {

    public static final String PREFS_NAME = "ad_sdk_prefs";

    private static SharedPrefs instance;

    /** Application context, or null when none was given. */
    public final Context context;

    private SharedPrefs(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static synchronized SharedPrefs getInstance(Context context) {
        if (instance == null || instance.context == null) {
            instance = new SharedPrefs(context);
        }
        return instance;
    }

    public String getString2(String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return MultiProcessPreferences.getInstance().getSharedPreferences(context, PREFS_NAME).getString(key, defaultValue);
    }

    public void putString2(String key, String value) {
        if (context == null) {
            return;
        }
        MultiProcessPreferences.getInstance().getSharedPreferences(context, PREFS_NAME).edit().putString(key, value).apply();
    }
}
