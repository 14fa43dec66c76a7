package com.galtavik.happy.config;

import android.os.Environment;

import java.io.File;

/**
 * Files the app keeps on shared storage.
 */
public final class StoragePaths {

    /**
     * The match screen's cover picture.
     */
    public static final String COVER_FILE = new File(Environment.getExternalStorageDirectory(), "com.mecoo.chat/cover.jpg").getPath();

    private StoragePaths() {
    }
}
