package com.taltevel.tracker;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Who the device is for the trackers: its Android id, and the user bucket (0 to 99) that id falls
 * in.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    /**
     * The Android id, "" when it can't be read.
     */
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static int getUserDimension(Context context) {
        String id = getAndroidId(context);
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        return Math.abs(id.hashCode() % 100);
    }
}
