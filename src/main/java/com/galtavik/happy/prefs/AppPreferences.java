package com.galtavik.happy.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's key-value settings over one SharedPreferences file. init runs once in
 * MiApp.onCreate; every put tells the ConfigChangeListeners which key changed.
 */
public class AppPreferences {
    private static AppPreferences instance;

    private final SharedPreferences preferences;
    private final List<ConfigChangeListener> listeners = new CopyOnWriteArrayList<>();

    private AppPreferences(Context context, PreferenceConfig config) {
        preferences = context.getApplicationContext().getSharedPreferences(config.getName(), config.getMode());
    }

    public static void init(Context context, PreferenceConfig config) {
        if (instance == null) {
            instance = new AppPreferences(context, config);
        }
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        notifyChanged(key, value);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        notifyChanged(key, value);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
        notifyChanged(key, value);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
        notifyChanged(key, value);
    }

    /**
     * Stores a boolean, int, long or string by its type; other values are kept as their text.
     */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else {
            putString(key, value == null ? null : String.valueOf(value));
        }
    }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConfigChangeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * SharedPreferences keeps only a weak reference to the listener; the caller holds it.
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    private <T> void notifyChanged(String key, T value) {
        Event<T> event = new Event<>(key, value);
        for (ConfigChangeListener listener : listeners) {
            listener.onConfigChanged(event);
        }
    }

    public interface ConfigChangeListener {
        void onConfigChanged(Event<?> event);
    }

    /**
     * One changed key and the value just stored under it.
     */
    public static class Event<T> {
        public final String key;
        public final T value;

        public Event(String key, T value) {
            this.key = key;
            this.value = value;
        }

        public boolean matchesKey(String key) {
            return this.key != null && this.key.equals(key);
        }
    }
}
