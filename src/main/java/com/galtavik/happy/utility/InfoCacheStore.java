package com.galtavik.happy.utility;

import com.galtavik.happy.MiApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the serialized info responses, one file per key in the app's files folder, so they
 * survive a restart.
 */
public final class InfoCacheStore {
    private static InfoCacheStore instance;

    private final File directory;

    private InfoCacheStore() {
        directory = new File(MiApp.getInstance().getFilesDir(), "info_cache");
        directory.mkdirs();
    }

    public static synchronized InfoCacheStore getInstance() {
        if (instance == null) {
            instance = new InfoCacheStore();
        }
        return instance;
    }

    /**
     * The stored bytes, or null when nothing was stored under the key.
     */
    public synchronized byte[] get(String key) throws IOException {
        File file = new File(directory, key);
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return bytes;
    }

    public synchronized void put(String key, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(new File(directory, key))) {
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
