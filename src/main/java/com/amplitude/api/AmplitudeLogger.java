/*
 * Process-wide logger whose warn writes to the Android log only when logging is enabled and the
 * level allows it; it starts disabled at INFO.
 */
package com.amplitude.api;

import android.util.Log;

/**
 * The Amplitude logger.
 */
public final class AmplitudeLogger {

    protected static AmplitudeLogger INSTANCE = new AmplitudeLogger();

    volatile boolean enabled = false;

    volatile int logLevel = Log.INFO;

    private AmplitudeLogger() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static AmplitudeLogger getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("UnusedReturnValue")
    final int warn(String tag, String msg) {
        // Lower levels are more verbose, so WARN passes at INFO or below; a return of 0 means
        // nothing was written.
        if (enabled && logLevel <= Log.WARN) {
            return Log.w(tag, msg);
        }
        return 0;
    }
}
