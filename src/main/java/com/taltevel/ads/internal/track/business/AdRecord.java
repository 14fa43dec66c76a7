package com.taltevel.ads.internal.track.business;

/**
 * The business record of an ad's impression (eventType "1") or click ("2").
 */
public final class AdRecord extends BusinessRecord {

    private AdRecord() {
        super("ad_record");
    }

    public static final class Builder {
        public String adId;
        public boolean impressed;
        public String version;
        public String packageName;
        public String source;
        public String eventType;
        public String adTypeCode;
        public String placementId;
        /** Placement of an AdMob ad. */
        public String placementIdAlt;
        public String contentId;
        /** Extra info of an own-server ad (its click URL). */
        public String clicked;
        public long clickTime;

        public AdRecord build() {
            AdRecord record = new AdRecord();
            record.put("adId", adId);
            record.put("impressed", String.valueOf(impressed));
            record.put("version", version);
            record.put("packageName", packageName);
            record.put("adSource", source);
            record.put("eventType", eventType);
            record.put("adType", adTypeCode);
            record.put("placementId", placementId);
            record.put("admobPlacementId", placementIdAlt);
            record.put("contentId", contentId);
            record.put("extraInfo", clicked);
            if (clickTime > 0) {
                record.put("clickTime", String.valueOf(clickTime));
            }
            return record;
        }
    }

    private void put(String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }
}
