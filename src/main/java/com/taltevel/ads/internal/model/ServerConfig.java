/*
 * Holds ad configuration values with a refresh-interval lookup and an expiry check.
 */
package com.taltevel.ads.internal.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ServerConfig {
    public String configKey;
    public boolean enabled = true;

    public int minAds = 0;
    public int maxAds = 0;
    public int maxRequests;

    public Map<Integer, Integer> refreshIntervals;
    public List<Integer> adSources;
    public Map<String, ExtraInfo> sourceConfigs;
    public String configName;
    public long expireTime;
    public long expireStart;
    public int updateCount;

    public String serverHost;
    /**
     * Starts as an immutable empty list, so assign a new list instead of adding to it.
     */
    public List<AdConfig> slots = Collections.emptyList();

    // 未配置时默认 60
    public int getRefreshInterval(int adType) {
        // E.g. a map of {1: 30} returns 30 for type 1 and 60 for type 2.
        Integer interval = refreshIntervals != null ? refreshIntervals.get(adType) : null;
        return interval != null ? interval : 60;
    }

    // 判断配置是否过期
    public boolean isExpired() {
        // expireTime is compared as absolute epoch milliseconds; an exact match still counts as
        // not expired.
        return System.currentTimeMillis() > expireTime;
    }
}
