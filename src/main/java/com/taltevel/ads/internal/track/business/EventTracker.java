package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.VAd;

import java.util.HashMap;

/**
 * Business event of a click: the ad, the steps and tap position that led to it (JSON text, empty
 * when unknown) and its time, which the uploader reads from "timeStamp".
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(VAd ad, String steps, String clickPos, long time) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("pageId", String.valueOf(ad.adId));
        fields.put("adSource", String.valueOf(ad.source));
        fields.put("placementId", ad.placementId);
        fields.put("contentId", ad.contentId);
        fields.put("packageName", ad.packageName);
        fields.put("steps", steps);
        fields.put("clickPos", clickPos);
        fields.put("timeStamp", String.valueOf(time));
        BusinessTracker.trackEvent("ad_click_track", fields);
    }
}
