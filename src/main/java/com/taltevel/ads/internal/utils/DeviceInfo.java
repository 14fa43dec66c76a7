package com.taltevel.ads.internal.utils;

import com.taltevel.ads.AdSdk;
import com.taltevel.ads.internal.client.RequestInfoBuilder;

/**
 * The device info sent with uploaded events, built once from the SDK context and then reused.
 */
public final class DeviceInfo {

    private static DeviceInfo instance;

    private com.taltevel.ads.internal.client.DeviceInfo cached;

    private DeviceInfo() {
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public synchronized com.taltevel.ads.internal.client.DeviceInfo buildCachedInfo() {
        if (cached == null) {
            cached = RequestInfoBuilder.buildDeviceInfo(AdSdk.getContext());
        }
        return cached;
    }
}
