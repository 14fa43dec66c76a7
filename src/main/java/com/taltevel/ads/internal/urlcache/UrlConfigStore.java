package com.taltevel.ads.internal.urlcache;

/**
 * Keeps the last fetched UrlConfig so it survives a process restart.
 */
public interface UrlConfigStore {

    /**
     * load config from local storage.
     */
    UrlConfig load();

    /**
     * save config to local storage.
     */
    void save(UrlConfig config);
}
