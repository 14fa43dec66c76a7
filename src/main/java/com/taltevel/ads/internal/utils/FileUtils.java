package com.taltevel.ads.internal.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads a file at the top of the external storage, for the test policy.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns the file's bytes, or null when it is missing or unreadable.
     */
    public static byte[] readExternalFile(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
