package com.taltevel.ads.internal.track.business;

import com.taltevel.ads.formats.VAd;

/**
 * Business events of AdMob ads (source 4, 10, 11, 12 and 15): shown, failed to load, expired in the cache.
 */
public final class AmRecord extends BusinessRecord {

    private AmRecord(String action) {
        super("am_" + action);
    }

    public static AmRecord buildAdShowAmRecord(VAd ad) {
        return show(new AmRecord("show"), ad);
    }

    public static AmRecord buildAdErrorAmRecord(int pageId, int source, String placementId, int errorCode, long failTime) {
        return error(new AmRecord("fail"), pageId, source, placementId, errorCode, failTime);
    }

    public static AmRecord buildAdExpiredAmRecord(VAd ad) {
        return expired(new AmRecord("expired"), ad);
    }
}
