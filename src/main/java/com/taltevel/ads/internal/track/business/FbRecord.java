package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.VAd;

/**
 * Business events of Facebook ads (source 3): shown, failed to load, expired in the cache.
 */
public final class FbRecord extends BusinessRecord {

    private FbRecord(String action) {
        super("fb_" + action);
    }

    public static FbRecord buildAdShowFbRecord(VAd ad) {
        return show(new FbRecord("show"), ad);
    }

    public static FbRecord buildAdErrorFbRecord(int pageId, int source, String placementId, int errorCode, long failTime) {
        return error(new FbRecord("fail"), pageId, source, placementId, errorCode, failTime);
    }

    public static FbRecord buildAdExpiredFbRecord(VAd ad) {
        return expired(new FbRecord("expired"), ad);
    }
}
