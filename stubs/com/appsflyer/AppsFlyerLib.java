/*
 * Stand-in for com.appsflyer.AppsFlyerLib (AppsFlyer install attribution), which no registry here
 * serves. Attribution is a service not present here: tracking and events do nothing.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void startTracking(Application application, String devKey) {}

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {}
}
