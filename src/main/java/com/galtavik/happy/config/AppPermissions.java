package com.galtavik.happy.config;

import android.Manifest;

/**
 * The runtime permissions each feature asks for.
 */
public final class AppPermissions {

    /**
     * Video calls: camera and microphone.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Voice messages.
     */
    public static final String[] AUDIO_PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    /**
     * Sending pictures and files from storage.
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Taking and saving profile photos.
     */
    public static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private AppPermissions() {
    }
}
