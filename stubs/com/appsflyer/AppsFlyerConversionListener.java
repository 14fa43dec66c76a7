/*
 * Stand-in for com.appsflyer.AppsFlyerConversionListener (AppsFlyer install attribution), which no
 * registry here serves: the two install callbacks the app implements.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);
}
