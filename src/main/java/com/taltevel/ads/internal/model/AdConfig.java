package com.taltevel.ads.internal.model;

import java.util.ArrayList;
import java.util.List;

public final class AdConfig {
    public int type;
    public boolean enabled;
    public boolean debug;
    public List<PlacementConfig> placements;
    public boolean preload;
    public int count;
    public int maxCount;
    public boolean paused;
    public long lastUpdated;
    public long refreshInterval;
    public long timeout;
    public boolean fallbackEnabled;
    public int level;
    public int index;
    public int retryCount;
    public int maxRetries;

    public AdConfig() {
        placements = new ArrayList<>();
        index = 0;
    }

    private static AdConfig adConfig = new AdConfig();

    /**
     * Always returns the same shared instance, resetting the listed fields each call; other fields
     * and placements keep whatever callers set before.
     */
    public static AdConfig getDefault() {
        adConfig.type = -1;
        adConfig.enabled = true;
        adConfig.lastUpdated = 0;
        adConfig.preload = true;
        adConfig.maxCount = 20;
        adConfig.refreshInterval = 3000;
        adConfig.timeout = 3000;
        adConfig.maxCount = 20;
        adConfig.index = 0;
        adConfig.placements.isEmpty();
        return adConfig;
    }

    /**
     * Returns a fresh instance: only type is set, the rest keep Java defaults and placements is an
     * empty list.
     */
    public static AdConfig forType(int adType) {
        AdConfig config = new AdConfig();
        config.type = adType;
        return config;
    }

    public static final class PlacementConfig {
        public String placementId;
        public int source;
        /** Delay before the request starts, ms. */
        public long fetchDelay;
        /** How long the request is waited for, ms from the batch start. */
        public long waitDelay;
        public int minWidth;
        public int maxWidth;
        public int minHeight;
        public int maxHeight;
        public int width;
        public int height;
        public boolean preloadMateriel;
        /** Seconds that must pass after a show of this placement before it loads again. */
        public int rewardInterval;
        public int rewardDailyMaxCount;
        /** Set by the loaders: the placement's index in its page and the page's placement count. */
        public int position;
        public int count;
    }
}
