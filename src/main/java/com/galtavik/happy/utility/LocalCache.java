package com.galtavik.happy.utility;

import com.galtavik.happy.MiApp;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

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

    /**
     * The text stored under the key, or null when nothing is stored.
     */
    public synchronized String get(String key) {
        File file = new File(directory, key);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, String value) {
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(directory, key))) {
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            LogUtils.log("LocalCache: can't store " + key + ": " + e);
        }
    }
}
