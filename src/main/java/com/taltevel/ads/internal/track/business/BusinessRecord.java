package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.VAd;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A business event of one ad network family (show, load failure, expiry), sent under its category
 * to the SDK's event server.
 */
public abstract class BusinessRecord {

    private final String category;
    final Map<String, String> fields = new LinkedHashMap<>();

    BusinessRecord(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return category;
    }

    public final HashMap<String, String> toHashMap() {
        return new HashMap<>(fields);
    }

    final void putAd(VAd ad) {
        fields.put("pageId", String.valueOf(ad.adId));
        fields.put("adSource", String.valueOf(ad.source));
        fields.put("placementId", ad.placementId);
        fields.put("contentId", ad.contentId);
        fields.put("packageName", ad.packageName);
    }

    static <R extends BusinessRecord> R show(R record, VAd ad) {
        record.putAd(ad);
        record.fields.put("loadTime", String.valueOf(ad.timestamp));
        record.fields.put("time", String.valueOf(System.currentTimeMillis()));
        return record;
    }

    static <R extends BusinessRecord> R error(R record, int pageId, int source, String placementId, int errorCode, long failTime) {
        record.fields.put("pageId", String.valueOf(pageId));
        record.fields.put("adSource", String.valueOf(source));
        record.fields.put("placementId", placementId);
        record.fields.put("errorCode", String.valueOf(errorCode));
        record.fields.put("failTime", String.valueOf(failTime));
        return record;
    }

    static <R extends BusinessRecord> R expired(R record, VAd ad) {
        record.putAd(ad);
        record.fields.put("validDuration", String.valueOf(ad.validDuration));
        return record;
    }

    @Override
    public String toString() {
        return category + fields;
    }
}
