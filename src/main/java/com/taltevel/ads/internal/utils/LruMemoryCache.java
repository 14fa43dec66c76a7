package com.taltevel.ads.internal.utils;

import android.util.LruCache;

/**
 * Process-wide in-memory hand-over of objects between SDK screens (such as a show listener), the
 * least recently used dropped beyond 32 entries.
 */
public final class LruMemoryCache {

    private final LruCache<String, Object> cache = new LruCache<>(32);

    private LruMemoryCache() {
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    public Object remove(String key) {
        return cache.remove(key);
    }

    public static final class SingletonHolder {
        public static final LruMemoryCache instance = new LruMemoryCache();
    }
}
