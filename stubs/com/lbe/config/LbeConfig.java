/*
 * Stand-in for the LBE SDK's com.lbe.config.LbeConfig (the SDK-wide application context and debug
 * switch). The SDK is not served here; the settings are kept as the app sets them.
 */
package com.lbe.config;

import android.content.Context;

public final class LbeConfig {
    public static Context context;
    public static boolean debug;

    private LbeConfig() {
    }
}
