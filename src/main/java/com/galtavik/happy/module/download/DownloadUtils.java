package com.galtavik.happy.module.download;

import java.io.File;

public final class DownloadUtils {

    private DownloadUtils() {
    }

    /** The path of name inside dir; a null dir gives name alone. */
    public static String getFilePath(String dir, String name) {
        if (dir == null) {
            return name;
        }
        return new File(dir, name == null ? "" : name).getAbsolutePath();
    }
}
