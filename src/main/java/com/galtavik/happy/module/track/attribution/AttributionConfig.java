package com.galtavik.happy.module.track.attribution;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.track.EventTracker;

import java.util.Map;

/**
 * The attribution (AppsFlyer) settings MiApp.recordInstall starts tracking with, and the listener
 * that hands the install's attribution to EventTracker. The code carries no tracker key: it is read
 * from the manifest meta-data "appsflyer_dev_key" and is null when the manifest has none.
 */
public final class AttributionConfig implements AppsFlyerConversionListener {

    private static AttributionConfig instance;

    public final String trackerKey;

    private AttributionConfig() {
        String key = null;
        try {
            ApplicationInfo info = MiApp.getInstance().getPackageManager()
                    .getApplicationInfo(MiApp.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                key = info.metaData.getString("appsflyer_dev_key");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        trackerKey = key;
        AppsFlyerLib.getInstance().registerConversionListener(MiApp.getInstance(), this);
    }

    public static synchronized AttributionConfig getInstance() {
        if (instance == null) {
            instance = new AttributionConfig();
        }
        return instance;
    }

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        EventTracker.logAppsFlyerAttribution(conversionData);
    }

    @Override
    public void onInstallConversionFailure(String errorMessage) {
        EventTracker.trackAttributionError(errorMessage);
    }
}
