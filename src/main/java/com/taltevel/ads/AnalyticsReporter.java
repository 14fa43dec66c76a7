/*
 * Singleton EventListener that passes every event to an optional delegate and then, depending on
 * the method, to one of two trackers. onEvent sends analytics events enriched with device and app
 * properties through AnalyticsTracker's client, while onEventLegacy queues ad events on
 * AdTracker's log thread. Each path first asks EventController whether the event is accepted for
 * its type. The trackerConfig field supplies device, client and TLS details to the tracker
 * library.
 */
package com.taltevel.ads;

import android.text.TextUtils;

import com.taltevel.ads.internal.EventListener;
import com.taltevel.ads.internal.client.VolleyManager;
import com.taltevel.ads.internal.utils.AppInfoManager;
import com.taltevel.ads.internal.utils.DeviceInfo;
import com.taltevel.tracker.DeviceIdentity;
import com.taltevel.tracker.EventController;
import com.taltevel.tracker.InfoProvider;
import com.taltevel.tracker.ads.AdTracker;
import com.taltevel.tracker.ads.RecordEventTask;
import com.taltevel.tracker.ads.JsonUtils;
import com.taltevel.tracker.ads.TrackerBootstrap;
import com.taltevel.tracker.analytics.AnalyticsTracker;
import com.taltevel.tracker.analytics.EventPropertyBuilder;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsReporter implements EventListener {

    /**
     * Gates the AnalyticsTracker path in onEvent; the delegate is called whatever its value.
     */
    boolean trackingEnabled;
    EventListener delegate;

    private static AnalyticsReporter instance;

    public static synchronized AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    @Override
    public void onEvent(String eventName, Map<String, String> properties) {
        if (delegate != null) {
            delegate.onEvent(eventName, properties);
        }

        if (trackingEnabled && EventController.getInstance(AnalyticsTracker.appContext).accepted(eventName, EventController.AcceptType.TYPE_BI)) {
            EventPropertyBuilder builder2 = new EventPropertyBuilder();
            // The common properties are built once and cached statically, so localTime keeps the
            // minute of the first accepted event and channel and user properties are read from
            // config only at that moment.
            if (AnalyticsTracker.pendingProperties == null) {
                EventPropertyBuilder builder3 = (new EventPropertyBuilder()).put("androidId", DeviceIdentity.getAndroidId(AnalyticsTracker.appContext))
                    .put("eventUserDimen", Integer.valueOf(DeviceIdentity.getUserDimension(AnalyticsTracker.appContext)))
                    .put("packageName", AnalyticsTracker.appContext.getPackageName())
                    .put("localTime", (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)).format(new Date()));

                if (AnalyticsTracker.config != null) {
                    builder3.put("channel", AnalyticsTracker.config.channel);
                    if (AnalyticsTracker.config.userProperties != null) {
                        builder3.putAll(AnalyticsTracker.config.userProperties);
                    }
                }

                AnalyticsTracker.pendingProperties = new HashMap<>(builder3.map);
            }

            // The event's own properties are added after the cached common ones, in a fresh
            // builder for each event.
            EventPropertyBuilder merged = builder2.putAll(AnalyticsTracker.pendingProperties).putAll(properties);

            JSONObject jsonObject = new JSONObject(merged.map);
            AnalyticsTracker.client.logEvent(eventName, jsonObject);
        }
    }

    @Override
    public void onEventLegacy(String eventName, Map<String, String> properties) {
        if (delegate != null) {
            delegate.onEventLegacy(eventName, properties);
        }

        // Unlike onEvent, this path needs TrackerBootstrap to hold a tracker, and the event must
        // be accepted for the server type.
        if (TrackerBootstrap.tracker == null || !EventController.getInstance(TrackerBootstrap.appContext).accepted(eventName, EventController.AcceptType.TYPE_SERVER)) {
            return;
        }

        AdTracker adTracker = TrackerBootstrap.tracker;
        JSONObject jsonObject = new JSONObject(properties);

        try {
            // A null or empty event name is recorded under the category "unKnown".
            jsonObject.put("category", TextUtils.isEmpty(eventName) ? "unKnown" : eventName);

            String action = "adEvents";
            // Nothing is recorded until the tracker reports itself initialized; the event is then
            // queued on the tracker's log thread stamped with the current time.
            if (!TextUtils.isEmpty(action) && adTracker.isInitialized("logEvent()")) {
                long timestamp = System.currentTimeMillis();
                JSONObject copyObject = JsonUtils.copyObject(jsonObject);

                adTracker.runOnLogThread(new RecordEventTask(adTracker, "adEvents", copyObject, null, null, null, timestamp, false));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies device info, client info and the TLS socket factory to the tracker library.
     */
    InfoProvider trackerConfig = new InfoProvider() {

        @Override
        public String getDeviceInfo() {
            return DeviceInfo.getInstance().buildCachedInfo().toJson().toString();
        }

        @Override
        public String getClientInfo() {
            if (AdSdk.getListener() != null) {
                AdSdk.getListener();
            }

            return AppInfoManager.getInstance().getClientInfo().toJson(null).toString();
        }

        @Override
        public SSLSocketFactory getSocketFactory() {
            // Each of the three key or TLS setup exceptions is printed and leaves null in place of
            // a factory.
            try {
                return VolleyManager.getConfig().createSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            return null;
        }
    };
}
