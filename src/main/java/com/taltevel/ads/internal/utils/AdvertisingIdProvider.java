package com.taltevel.ads.internal.utils;

import android.content.Context;

/**
 * Stand-in for the Google advertising id lookup (Play services' ads identifier, a service that
 * isn't here): as on a device without Play services, there is no advertising id, and
 * DeviceInfoUtils falls back to DeviceIdProvider.
 */
public final class AdvertisingIdProvider {

    private static AdvertisingIdProvider instance;

    /** The advertising id, null when none is available. */
    public final String advertisingId;

    private AdvertisingIdProvider(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public static synchronized AdvertisingIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AdvertisingIdProvider(null);
        }
        return instance;
    }
}
