package com.galtavik.happy.prefs;

import android.content.Context;

/**
 * Where AppPreferences keeps its values: the SharedPreferences file name and mode.
 */
public interface PreferenceConfig {
    String getName();

    int getMode();

    /**
     * The app's one preference file, private to the app.
     */
    class Default implements PreferenceConfig {
        @Override
        public String getName() {
            return "app_preferences";
        }

        @Override
        public int getMode() {
            return Context.MODE_PRIVATE;
        }
    }
}
