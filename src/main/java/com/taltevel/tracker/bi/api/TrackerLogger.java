package com.taltevel.tracker.bi.api;

import android.util.Log;

/**
 * <h1>TrackerLogger</h1>
 */
public final class TrackerLogger {

    protected static TrackerLogger instance = new TrackerLogger();

    /**
     * Off until setEnabled(true). Before that, warn prints nothing at any level.
     */
    volatile boolean enabled = false;
    volatile int logLevel = Log.INFO; // default log level

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static TrackerLogger getInstance() {
        return instance;
    }

    private TrackerLogger() {
    }

    /**
     * Both setters return the shared instance for chaining.
     */
    final TrackerLogger setEnabled(boolean enable) {
        enabled = enable;
        return instance;
    }

    /**
     * Sets log level.
     *
     * @param level the level
     * @return the logger instance
     */
    final TrackerLogger setLogLevel(int level) {
        logLevel = level;
        return instance;
    }

    /**
     * Logs a warning when logging is enabled and the level allows it.
     *
     * @param tag the tag
     * @param msg the msg
     * @return the result of Log.w, or 0 when nothing was logged
     */
    final int warn(String tag, String msg) {
        // Lower levels are more verbose. At the default Log.INFO (4), warnings at Log.WARN (5)
        // print. A level above 5 silences them.
        if (enabled && logLevel <= Log.WARN) {
            return Log.w(tag, msg);
        }
        return 0;
    }


}
