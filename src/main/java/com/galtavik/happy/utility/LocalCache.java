package com.galtavik.happy.utility;

import com.galtavik.happy.MiApp;

import java.io.File;

/**
 * Cached server answers, one file per key under the app's cache folder.
 */
public final class LocalCache {
    private static LocalCache instance;

    private final File directory;

    private LocalCache() {
        directory = new File(MiApp.getInstance().getCacheDir(), "local_cache");
    }

    public static synchronized LocalCache getInstance() {
        if (instance == null) {
            instance = new LocalCache();
        }
        return instance;
    }

    /**
     * Drops the entry; a missing entry is left as it is.
     */
    public void remove(String key) {
        new File(directory, key).delete();
    }
}
