/*
 * Stand-in for com.appsflyer.AppsFlyerLib (AppsFlyer install attribution), which no registry here
 * serves. Attribution is a service not present here: events go nowhere, and an install is reported
 * to the conversion listener as AppsFlyer reports an install that no campaign brought, "Organic".
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerConversionListener conversionListener;

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void startTracking(Application application, String devKey) {
        if (conversionListener != null) {
            Map<String, String> data = new HashMap<>();
            data.put("af_status", "Organic");
            conversionListener.onInstallConversionDataLoaded(data);
        }
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {}
}
