package com.taltevel.tracker.analytics.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.taltevel.tracker.bi.api.AmplitudeClient;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Client that, when an activity is created, stores the current time as the last active time
 * in shared preferences, at most once per configured interval.
 */
public final class ActiveSessionClient extends AmplitudeClient {

    private long lastActiveTime = 0; // last recorded active time
    private boolean activeRecordEnabled = false; // record active time enabled or not
    private AtomicBoolean callbacksRegistered = new AtomicBoolean(false); // register lifecycle callbacks or not
    /**
     * 8 hours, that is 28,800,000 ms. It is used when no interval is stored in prefs.
     */
    private long defaultIntervalMillis = TimeUnit.HOURS.toMillis(8); // long time 8 hour default
    private long activeIntervalMillis = defaultIntervalMillis; // used interval for compare, default is 8 hours

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // This fires on every activity creation, not only on app start. The interval check
            // limits how often a write happens.
            onEnterForeground(System.currentTimeMillis());
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Recording is set up only for a non-empty apiKey and an Application context. Any other
     * context leaves it off. The lifecycle callback is registered at most once per instance, even
     * if initialize runs again.
     */
    @Override
    public synchronized AmplitudeClient initialize(Context context, String apiKey, String userId) {
        AmplitudeClient client = super.initialize(context, apiKey, userId);
        if (context == null)
            return client;

        if (!TextUtils.isEmpty(apiKey) && context instanceof Application) {
            // Check switch preference for active activity record, default is enabled
            activeRecordEnabled = PrefsStore.getInstance(context).prefs.getBoolean("enable_record_active_activity", true);

            if (activeRecordEnabled) {
                if (!callbacksRegistered.getAndSet(true)) {
                    ((Application) context).registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }

                // Restoring the stored time keeps the interval in force across process restarts.
                lastActiveTime = PrefsStore.getInstance(context).getLong("last_record_active_time", 0);
                activeIntervalMillis = PrefsStore.getInstance(context).getLong("record_active_interval", defaultIntervalMillis);
            }
        }
        return client;

    }


    /**
     * Any exception from setUrl is caught here and not rethrown.
     */
    public void setUrlSafely(String url) {
        try {
            super.setUrl(url);
        } catch (Exception e) {
            Log.w("ActiveSessionClient", Log.getStackTraceString(e));
        }
    }

    /**
     * Stores the current time as the last active time when the interval has passed.
     *
     * @param timestamp enter foreground timestamp
     */
    @Override
    public void onEnterForeground(final long timestamp) {
        if (activeRecordEnabled) {
            if (timestamp > 0) {
                // Writes only when the gap is strictly greater than the interval. abs also lets a
                // backwards clock jump trigger a write. With a stored time of 0, any real
                // timestamp writes.
                if (Math.abs(timestamp - lastActiveTime) > activeIntervalMillis) {
                    // The current clock is stored, not the timestamp that was passed in.
                    lastActiveTime = System.currentTimeMillis();
                    PrefsStore.getInstance(context).prefs.edit().putLong("last_record_active_time", lastActiveTime).apply();
                }
            }
        }
    }

}
