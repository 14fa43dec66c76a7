package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.VAd;

/**
 * Business events of the own app-install server ads (source 7): shown, failed to load, expired in the cache.
 */
public final class AfRecord extends BusinessRecord {

    private AfRecord(String action) {
        super("af_" + action);
    }

    public static AfRecord buildAdShowAfRecord(VAd ad) {
        return show(new AfRecord("show"), ad);
    }

    public static AfRecord buildAdErrorAfRecord(int pageId, int source, String placementId, int errorCode, long failTime) {
        return error(new AfRecord("fail"), pageId, source, placementId, errorCode, failTime);
    }

    public static AfRecord buildAdExpiredAfRecord(VAd ad) {
        return expired(new AfRecord("expired"), ad);
    }
}
