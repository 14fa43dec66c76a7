package com.taltevel.tracker.analytics.session;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences property get/set helper class.
 */
class PrefsStore {

    private static PrefsStore instance;

    final String prefsName;
    final SharedPreferences prefs;

    private PrefsStore(Context context) {
        // Both ActiveSessionClient keys are kept in this one preferences file.
        prefsName = "EVENTS_EXT_SP";
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Gets instance.
     *
     * @param context the context
     * @return the instance
     */
    public static PrefsStore getInstance(Context context) {
        // Created lazily once per process. The first caller's context decides the instance. Its
        // application context is kept, so no activity is retained.
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Gets long value from prefs.
     *
     * @param key          preference name
     * @param defaultValue default value
     * @return long value from prefs
     */
    final long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

}
