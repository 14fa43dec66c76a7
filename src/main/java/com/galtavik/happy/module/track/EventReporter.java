package com.galtavik.happy.module.track;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.taltevel.tracker.analytics.AnalyticsTracker;
import com.taltevel.tracker.analytics.session.ActiveSessionClient;
import com.taltevel.tracker.bi.api.EventProperties;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Where EventTracker's events go. Events go to the analytics client of the tracker SDK
 * (com.taltevel.tracker, started by AdSdk.init); until that client exists they are dropped, as
 * the client itself drops events before it is initialized. Purchases go to the attribution partner
 * (AppsFlyer), and the attribution it reports goes back to the analytics client as user properties.
 * This does not go through the ads SDK's AnalyticsReporter: that one hands every event to
 * AdTrackerListener, which hands it back to EventTracker.
 */
public final class EventReporter {

    private static EventReporter instance;

    private final Context context;
    public final Attribution appsFlyer = new Attribution();

    private EventReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter(context);
        }
        return instance;
    }

    public void report(String event, Map<String, String> params) {
        ActiveSessionClient client = AnalyticsTracker.client;
        if (client == null || TextUtils.isEmpty(event)) return;
        client.logEvent(event, params == null ? null : new JSONObject(params));
    }

    /**
     * AppsFlyer's purchase event: af_revenue and af_currency, with the caller's fields.
     */
    public void reportPurchase(double price, String currency, Map<String, String> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        values.put("af_revenue", price);
        values.put("af_currency", currency);
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", values);
    }

    public final class Attribution {

        /**
         * The attribution fields become user properties of the analytics user. Null sends
         * nothing.
         */
        public void sendAttribution(Map<String, String> attribution) {
            ActiveSessionClient client = AnalyticsTracker.client;
            if (client == null || attribution == null || attribution.isEmpty()) return;
            EventProperties properties = new EventProperties();
            for (Map.Entry<String, String> entry : attribution.entrySet()) {
                properties.set(entry.getKey(), entry.getValue());
            }
            client.identify(properties);
        }
    }
}
