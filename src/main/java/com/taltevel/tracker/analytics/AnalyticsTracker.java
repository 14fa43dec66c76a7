/*
 * Builds one shared ActiveSessionClient from an AnalyticsConfig and sends a single identify call
 * carrying app, device and channel user properties. The static fields keep the application
 * context, the config and the client. Because init only acts while client is null, later calls do
 * nothing.
 */
package com.taltevel.tracker.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.taltevel.tracker.DeviceIdentity;
import com.taltevel.tracker.bi.api.EventProperties;
import com.taltevel.tracker.analytics.session.ActiveSessionClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Holds the shared analytics client and sends the initial user properties once.
 */
public final class AnalyticsTracker {

    public static Context appContext;

    public static ActiveSessionClient client;

    public static Map<String, Object> pendingProperties;

    public static AnalyticsConfig config;



    /**
     * Synchronized so that two first calls cannot both see client as null and build two clients.
     */
    public static synchronized void init(Context context, AnalyticsConfig config) {
        if (client == null) {
            AnalyticsTracker.appContext = context.getApplicationContext();
            AnalyticsTracker.config = config;
            client = new ActiveSessionClient();
            client.initialize(context, config.apiKey);
            client.trackSessionEvents(false);
            client.setFlushEventsOnClose(false);
            client.enableLogging(true);
            client.setLogLevel(2);
            client.setUserId(DeviceIdentity.getAndroidId(context));

            // The config's userId is passed to setUrlSafely, which logs and swallows any exception
            // from the parent setter.
            client.setUrlSafely(config.userId);


            EventProperties userProps = new EventProperties();

            userProps.set("channel", config.channel);
            PackageInfo info = null;
            try {
                info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                if (info != null) {
                    userProps.set("version_name", info.versionName);
                    userProps.addOperation("$set", "version_code", info.versionCode);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package skips only the version fields, and the other properties are
                // still sent.
                e.printStackTrace();
            }
            userProps.set("packageName", appContext.getPackageName());
            userProps.addOperation("$setOnce", "userDimen", DeviceIdentity.getUserDimension(appContext));

            userProps.setOnce("first_channel", config.channel);
            userProps.setOnce("device_id", client.getDeviceId());
            userProps.setOnce("android_id", DeviceIdentity.getAndroidId(appContext));

            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String firstUseDate = dateFormat.format(date);
            // yyyy-MM-dd is formatted in the device's default time zone, so the date follows the
            // local clock.
            userProps.setOnce("first_use_date", firstUseDate);

            if (config.userProperties != null) {
                for (Map.Entry<String, Object> entry : config.userProperties.entrySet()) {
                    // Each value goes through String.valueOf, so numbers are sent as text and a
                    // null value becomes the string null.
                    userProps.set(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            userProps.set("deviceAPILevel", String.valueOf(Build.VERSION.SDK_INT));

            // Called once, after every property has been gathered, so all values go out in a
            // single identify.
            client.identify(userProps);
        }
    }

}
