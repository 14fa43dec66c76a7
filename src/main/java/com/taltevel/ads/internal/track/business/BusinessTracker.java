package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.AnalyticsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends business events through the AnalyticsReporter's legacy channel: to the app's listener and
 * the SDK's batched event uploader, under their category.
 */
public final class BusinessTracker {

    private BusinessTracker() {
    }

    public static void trackEvent(String category, Map<String, String> fields) {
        AnalyticsReporter.getInstance().onEventLegacy(category, fields);
    }

    /**
     * A page load that ended without ads, for any reason but no network or no policy.
     */
    public static void trackLoadFailure(int pageId, long loadTime, String message) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("pageId", String.valueOf(pageId));
        fields.put("loadTime", String.valueOf(loadTime));
        fields.put("errorMessage", message);
        trackEvent("ad_load_fail", fields);
    }
}
