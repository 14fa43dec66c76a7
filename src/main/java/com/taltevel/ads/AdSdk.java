package com.taltevel.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.taltevel.ads.admob.AdMobInitializer;
import com.taltevel.ads.internal.EventListener;
import com.taltevel.ads.internal.client.RequestManager;
import com.taltevel.ads.internal.client.VolleyManager;
import com.taltevel.ads.internal.urlcache.UrlConfigManager;
import com.taltevel.ads.internal.utils.Logger;
import com.taltevel.ads.internal.utils.ThreadPools;
import com.taltevel.tracker.ads.TrackerBootstrap;
import com.taltevel.tracker.ads.TrackerOptions;
import com.taltevel.tracker.analytics.AnalyticsConfig;
import com.taltevel.tracker.analytics.AnalyticsTracker;

/**
 * Entry of the ads SDK. init wires the network (pinned certificate), the URL directory read from
 * the config server named by the manifest meta-data CONFIG_URL_KEY, the AdMob adapters and, once
 * the directory answers, the event uploader and the analytics client.
 */
public final class AdSdk {

    /** Manifest meta-data naming the URL directory ("cc") of the SDK's servers. */
    public static final String CONFIG_URL_KEY = "com.taltevel.ads.config_url";

    /** Directory names of the servers the SDK talks to, besides "affGetPolicy". */
    public static final String API_APP_INSTALL_ADS = "affGetAds";
    public static final String API_RTB_ADS = "affGetRtb";
    public static final String API_TRACK = "affTrack";
    public static final String API_ANALYTICS = "affAnalytics";

    private static final String CA_CERT = "MIIDsjCCApqgAwIBAgICEAAwDQYJKoZIhvcNAQEFBQAwXTELMAkGA1UEBhMCQ04xEDAOBgNVBAgM\nB0JlaWppbmcxDDAKBgNVBAoMA0xCRTEQMA4GA1UECwwHQmFja2VuZDEcMBoGA1UEAwwTTEJFIEJh\nY2tlbmQgUm9vdCBDQTAeFw0xNDAzMjgwNTUzNDZaFw0yNDAzMjcwNTUzNDZaMF0xCzAJBgNVBAYT\nAkNOMRAwDgYDVQQIDAdCZWlqaW5nMQwwCgYDVQQKDANMQkUxEDAOBgNVBAsMB0JhY2tlbmQxHDAa\nBgNVBAMME0xCRSBCYWNrZW5kIFJvb3QgQ0EwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIB\nAQDEm4ybOSzaVRTJbx0a61XG/ZMG4sykltPE0P+Vd7yqEst4ByTNRIQyzvFD6ln+98e5VoTajKTi\ntjyzGMLQt2CNXsDltMd+WCib4EJeNuicGLxxMt9BMMopkpaEi5Pj/PLFE+RwkGz7oAqwNni01INF\n54J7AiINs5qYGrGG7leZl4/XEY2oYx+Oap5KwrtwuouXVX7RH3ecXzjubsYKqdfrML/xznVw+YYI\nkKOp94BXBdL/IyZfLkXpqYfnBCcs4T4Ymvn44bSIpBOYLbakMVxVJDnZnzRoiuJLMJlqaH+GtGq+\nlfb2pMJP916USwZPZe402fnMAe0VvVXsbvdrOurtAgMBAAGjfDB6MBIGA1UdEwEB/wQIMAYBAf8C\nAQQwEQYJYIZIAYb4QgEBBAQDAgIEMAsGA1UdDwQEAwIBBjAdBgNVHSUEFjAUBggrBgEFBQcDAQYI\nKwYBBQUHAwIwJQYJYIZIAYb4QgENBBgWFk9wZW5TU0wgQ0EgQ2VydGlmaWNhdGUwDQYJKoZIhvcN\nAQEFBQADggEBAHQOCxnWWIDgJ93zcCF1tfECRlYCrC88lPP5Ci8pO/kD/yzI+YpTfZgIoWzWvMZg\ndzW+u/383/G/2Nw/qXjyd+M8pyu0XB4lgOyeg6Yto+yUigvaGCtQf9VYNJ1M1sYgy7BJ2PxJD4ER\npC/NKZWCA4BtbnBBBqQ1pveWQhLGoOuGVILEnzAyC8avMkW9JOKrVPGXJHY8uGpROtU4xmcgmFHM\nnM8DEZ8hBC9axPP/VLDPQNS3BG3FaaIIO9z0DsOBRzlcaGhgzzKtciGO567IENfI4fxpO5KrNiiD\nyzNV+/75TeCIhpR/HzbMBRPuY9tRw4+L2k3GqcKXaRQLv9NP2p8=";

    private static Context context;
    private static String appKey;
    private static EventListener listener;
    private static AdBaseParams config;

    public static synchronized void init(Context ctx, String key) {
        if (context != null) {
            return;
        }
        context = ctx.getApplicationContext();
        appKey = key;
        VolleyManager.init(context, "ca.virgo.der", CA_CERT);
        RequestManager.appContext = context;
        UrlConfigManager.init(context, readConfigUrl(context), key, null);
        AdMobInitializer.init(context);
        // The directory call blocks, so the trackers start on a worker once it has answered.
        ThreadPools.getWorkerPool().execute(new Runnable() {
            @Override
            public void run() {
                startTrackers();
            }
        });
    }

    private static String readConfigUrl(Context ctx) {
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString(CONFIG_URL_KEY, "");
            }
        } catch (Exception e) {
            Logger.debug("ad_sdk", "no config url: " + e);
        }
        return "";
    }

    static void startTrackers() {
        TrackerOptions options = new TrackerOptions();
        options.url = UrlConfigManager.getUrl(API_TRACK);
        options.tracker = AnalyticsReporter.getInstance().trackerConfig;
        TrackerBootstrap.start(context, options);

        AnalyticsConfig analyticsConfig = new AnalyticsConfig();
        analyticsConfig.apiKey = appKey;
        analyticsConfig.channel = appKey;
        // AnalyticsTracker takes the upload address from userId.
        analyticsConfig.userId = UrlConfigManager.getUrl(API_ANALYTICS);
        AnalyticsTracker.init(context, analyticsConfig);
        AnalyticsReporter.getInstance().trackingEnabled = true;
    }

    /**
     * The listener hears every SDK event before the SDK's own trackers do.
     */
    public static void setListener(EventListener eventListener) {
        listener = eventListener;
        AnalyticsReporter.getInstance().delegate = eventListener;
    }

    public static EventListener getListener() {
        return listener;
    }

    public static void setConfig(AdBaseParams params) {
        config = params;
    }

    public static AdBaseParams getConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }
}
