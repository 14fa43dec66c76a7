package com.galtavik.happy.utility;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The app's language: the system locale found at start, and a locale chosen for the app, which
 * wins when set. Activities wrap their base context with it.
 */
public final class LanguageManager {
    private static final LanguageManager instance = new LanguageManager();

    /**
     * The main info's language block, kept as the server sent it.
     */
    private static Object languageInfo;

    public Locale defaultLocale;
    public Locale selectedLocale;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return instance;
    }

    public void init() {
        defaultLocale = Locale.getDefault();
    }

    public Locale getLocale() {
        return selectedLocale != null ? selectedLocale : defaultLocale;
    }

    public static void setLanguageInfo(Object info) {
        languageInfo = info;
    }

    /**
     * A context whose resources use the given locale.
     */
    public static Context wrapContext(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
