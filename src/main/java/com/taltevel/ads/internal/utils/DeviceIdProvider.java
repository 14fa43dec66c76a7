package com.taltevel.ads.internal.utils;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferences;

import java.util.UUID;

/**
 * A device id made once (random) and kept in the SDK's preferences, for when no advertising id is
 * available.
 */
public final class DeviceIdProvider {

    private static DeviceIdProvider instance;

    public final String deviceId;

    private DeviceIdProvider(String deviceId) {
        this.deviceId = deviceId;
    }

    public static synchronized DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            android.content.SharedPreferences prefs = MultiProcessPreferences.getInstance()
                    .getSharedPreferences(context.getApplicationContext(), SharedPrefs.PREFS_NAME);
            String id = prefs.getString("device_uuid", null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("device_uuid", id).apply();
            }
            instance = new DeviceIdProvider(id);
        }
        return instance;
    }
}
