/*
 * Extends the analytics client so that, once it is initialized with an Application, each activity
 * creation may log a "user_active_activity" event, at most once per interval. initialize loads the
 * on/off flag, the last log time and the interval from ActiveTimeStorage, and registers the
 * lifecycle callbacks only once. Each callback passes the current time to onEnterForeground, which
 * checks the interval and stores the new log time. setUrl and setDatabaseName overwrite superclass
 * fields by name through ReflectionUtils.
 */
package com.amplitude.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amplitude.api.AmplitudeClient;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityTrackingClient extends AmplitudeClient {
    private boolean recordActiveEnabled;
    private long lastRecordTime;
    private AtomicBoolean activityCallbacksRegistered;
    private long defaultRecordInterval;
    private long recordInterval;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    public ActivityTrackingClient() {
        this.lastRecordTime = 0;
        this.recordActiveEnabled = true;
        this.activityCallbacksRegistered = new AtomicBoolean(false);
        this.defaultRecordInterval = TimeUnit.HOURS.toMillis(8);
        this.recordInterval = this.defaultRecordInterval;
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only activity creation triggers a check; the other callbacks do nothing.
                ActivityTrackingClient.this.onEnterForeground(System.currentTimeMillis());
            }

            @Override
            public final void onActivityStarted(Activity activity) {
            }

            @Override
            public final void onActivityResumed(Activity activity) {
            }

            @Override
            public final void onActivityPaused(Activity activity) {
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
            }
        };
    }

    @Override
    public final synchronized AmplitudeClient initialize(Context context, String apiKey, String userId) {
        AmplitudeClient client = super.initialize(context, apiKey, userId);
        // Only an Application context can register lifecycle callbacks, so any other context, or a
        // blank key, skips the tracking setup.
        if (context != null && !TextUtils.isEmpty(apiKey) && context instanceof Application) {
            this.recordActiveEnabled = ActiveTimeStorage.getInstance(context).prefs.getBoolean("enable_record_active_activity", true);
            if (this.recordActiveEnabled) {
                // Atomic getAndSet means repeated initialize calls register the callbacks only
                // once.
                if (!this.activityCallbacksRegistered.getAndSet(true)) {
                    ((Application) context).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
                }
                this.lastRecordTime = ActiveTimeStorage.getInstance(context).getLong("last_record_active_time", 0L);
                this.recordInterval = ActiveTimeStorage.getInstance(context).getLong("record_active_interval", this.defaultRecordInterval);
            }
        }
        return client;
    }

    public final void setUrl(String url) {
        try {
            // Any failure is caught, which leaves the url unchanged.
            ReflectionUtils.getField(this, "url").set(this, url);
        } catch (Exception e) {
            Log.e("ActivityTrackingClient", "setUrl failed", e);
        }
    }

    public final void setDatabaseName(String name) {
        try {
            Field helperField = ReflectionUtils.getField(this, "dbHelper");
            Object oldHelper = helperField.get(this);
            // Builds a new helper of the same runtime class through its Context constructor, then
            // rewrites its name and file fields before swapping it in.
            Constructor<?> c = oldHelper.getClass().getDeclaredConstructor(Context.class);
            c.setAccessible(true);
            Object newHelper = c.newInstance(this.context);

            Field mNameField = ReflectionUtils.getField(newHelper, "mName");
            mNameField.set(newHelper, name);

            Field fileField = ReflectionUtils.getField(newHelper, "file");
            fileField.set(newHelper, new File(name));

            // Any exception before this line leaves the old helper in place.
            helperField.set(this, newHelper);
        } catch (Exception e) {
            Log.e("ActivityTrackingClient", "setDatabaseName failed", e);
        }
    }

    @Override
    public final void onEnterForeground(long timestamp) {
        // Example: with lastRecordTime 0 and the 8-hour default (28,800,000 ms), the first call
        // logs, but a call one hour after a log does not. Math.abs also makes a call fire when the
        // timestamp is more than one interval earlier than the last log.
        if (this.recordActiveEnabled && timestamp > 0 && Math.abs(timestamp - this.lastRecordTime) > this.recordInterval) {
             this.logEvent("user_active_activity");
             this.lastRecordTime = System.currentTimeMillis();
             // Persisted so that initialize reloads it and the throttle survives restarts.
             ActiveTimeStorage.getInstance(this.context).prefs.edit().putLong("last_record_active_time", this.lastRecordTime).apply();
        }
    }
}
