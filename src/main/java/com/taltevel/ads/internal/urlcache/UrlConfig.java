/*
 * Holds a list of api name and url pairs with a status, a ttl and an absolute expiry in
 * milliseconds. isExpired compares that expiry with the clock, so the default of 0 counts as
 * expired.
 */
package com.taltevel.ads.internal.urlcache;

import java.util.Collections;
import java.util.List;

public final class UrlConfig {

    // --- fields
    int status;
    int ttl;
    long expireTime;
    List<ApiEntry> apiList = Collections.emptyList();

    /**
     * whether url config is expired.
     */
    public final boolean isExpired() {
        return System.currentTimeMillis() > expireTime;
    }

    public static final class ApiEntry {

        String name;
        String url;
    }
}
