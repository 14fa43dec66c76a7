/*
 * Holds one process-wide SharedPreferences file, "EVENTS_EXT_SP", opened in private mode, which
 * keeps the tracking flag, the last log time and the interval.
 */
package com.amplitude.tracking;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用于存储激活信息
 */
class ActiveTimeStorage {
    private static ActiveTimeStorage instance;
    final String prefsName = "EVENTS_EXT_SP";
    final SharedPreferences prefs;

    private ActiveTimeStorage(Context context) {
        this.prefs = context.getSharedPreferences("EVENTS_EXT_SP", 0);
    }

    public static ActiveTimeStorage getInstance(Context context) {
        // Double-checked creation means the first caller's application context is used, and
        // contexts passed later are ignored.
        if (instance == null) {
            synchronized (ActiveTimeStorage.class) {
                if (instance == null) {
                    instance = new ActiveTimeStorage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    final long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }
}
