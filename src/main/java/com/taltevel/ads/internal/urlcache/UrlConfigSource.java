package com.taltevel.ads.internal.urlcache;

/**
 * Network side; UrlConfigManager treats a null result as a failed fetch.
 */
public interface UrlConfigSource {

    /**
     * get config from network.
     */
    UrlConfig fetch();
}
