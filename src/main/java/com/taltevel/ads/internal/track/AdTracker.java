package com.taltevel.ads.internal.track;

import android.text.TextUtils;

import com.taltevel.ads.AdSdk;
import com.taltevel.ads.AnalyticsReporter;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.config.AdPolicyManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the ad events (load, impression, click, close) and reports them through the
 * AnalyticsReporter, which hands them to the app's listener and the analytics client.
 */
public final class AdTracker {

    private AdTracker() {
    }

    public static void addAdInfo(Map<String, String> params, VAd ad) {
        if (ad == null) {
            return;
        }
        params.put("pageId", String.valueOf(ad.adId));
        params.put("adSource", String.valueOf(ad.source));
        params.put("placementId", ad.placementId);
        params.put("contentId", ad.contentId);
        params.put("packageName", ad.packageName);
        if (ad.adType != null) {
            params.put("adType", String.valueOf(ad.adType.ordinal));
        }
    }

    public static void addVideoInfo(Map<String, String> params, VAd ad) {
        if (ad == null) {
            return;
        }
        params.put("isVideo", String.valueOf(!TextUtils.isEmpty(ad.videoUrl)));
    }

    public static void addCommonInfo(Map<String, String> params) {
        params.put("appKey", AdSdk.getAppKey());
        if (AdSdk.getContext() != null) {
            params.put("policyId", String.valueOf(AdPolicyManager.getInstance(AdSdk.getContext()).getVersion()));
        }
        params.put("time", String.valueOf(System.currentTimeMillis()));
    }

    public static void report(String name, Map<String, String> params) {
        AnalyticsReporter.getInstance().onEvent(name, params);
    }

    public static void trackLoadResult(List<VAd> ads, int requestType, int pageId, long loadTime, boolean fromCache) {
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(pageId));
        params.put("requestType", String.valueOf(requestType));
        params.put("loadTime", String.valueOf(loadTime));
        params.put("count", String.valueOf(ads != null ? ads.size() : 0));
        params.put("fromCache", String.valueOf(fromCache));
        StringBuilder sources = new StringBuilder();
        if (ads != null) {
            for (VAd ad : ads) {
                if (sources.length() > 0) sources.append(',');
                sources.append(ad.source);
            }
        }
        params.put("adSources", sources.toString());
        addCommonInfo(params);
        report(TrackKeys.LOAD_RESULT, params);
    }

    public static void trackLoadExceptions(int requestType, long loadTime, int pageId, String causes) {
        Map<String, String> params = new HashMap<>();
        params.put("pageId", String.valueOf(pageId));
        params.put("requestType", String.valueOf(requestType));
        params.put("loadTime", String.valueOf(loadTime));
        params.put("causes", causes);
        addCommonInfo(params);
        report(TrackKeys.LOAD_EXCEPTIONS, params);
    }

    /**
     * A full-screen ad was closed; rewarded tells whether its reward was earned.
     */
    public static void trackClosed(VAd ad, boolean rewarded) {
        Map<String, String> params = new HashMap<>();
        addAdInfo(params, ad);
        params.put("rewarded", String.valueOf(rewarded));
        addCommonInfo(params);
        report(TrackKeys.CLOSED, params);
    }
}
