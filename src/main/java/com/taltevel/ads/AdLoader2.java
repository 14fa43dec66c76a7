/*
 * Loads ads for one page id and decides whether that page may show an ad now. A loader is created
 * only through Builder, which sets the context, page id, listeners and a main-thread handler.
 * requestAds runs the load on a worker pool, either answering from AdCache or picking a zone
 * loader from the page's AdConfig, binds page id and native listener onto every ad, and posts
 * success or AdException back to the main thread. canShow applies the zone's enabled flag and the
 * frequency rules kept in the "interval" preferences, and AdManager calls it before loading and
 * showing.
 */
package com.taltevel.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.AdLockRegistry;
import com.taltevel.ads.internal.AdPrefs;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.config.AdPolicyManager;
import com.taltevel.ads.internal.loader.AdCache;
import com.taltevel.ads.internal.model.AdConfig;
import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferences;
import com.taltevel.ads.internal.utils.DeviceInfoUtils;
import com.taltevel.ads.internal.utils.Logger;
import com.taltevel.ads.internal.utils.ThreadPools;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class AdLoader2 {

    /**
     * Fills a fresh loader through its package-private fields; there is no build method, so
     * callers read builder.loader directly.
     */
    public static final class Builder {
        final AdLoader2 loader = new AdLoader2();

        public Builder(Context context, int pageId) {
            loader.context = context;
            loader.pageId = pageId;
            // Binding the handler to the main looper makes every listener callback posted by
            // requestAds run on the main thread, even though loading runs on the worker pool.
            loader.mainHandler = new Handler(context.getMainLooper());
        }

        public final Builder setAdListener(AdListener2 listener) {
            loader.adListener = listener;
            return this;
        }

        public final Builder setNativeAdListener(NativeAdListener2 nativeAdListener2) {
            loader.nativeAdListener = nativeAdListener2;
            return this;
        }
    }

    Context context;
    Handler mainHandler;
    int pageId;
    AdListener2 adListener;
    NativeAdListener2 nativeAdListener;

    /**
     * Number of ads asked of the zone loaders; nothing in this class changes it from 1.
     */
    private int count = 1;

    /**
     * Both sizes stay at (0, 0) in this class and are passed unchanged to whichever zone loader
     * runs.
     */
    IntPair primarySize = new IntPair(0, 0);
    IntPair secondarySize = new IntPair(0, 0);

    private AdLoader2() {
    }

    /**
     * Returns at once; the Future yields the bound ad list, the cached list on the early-return
     * path, or an empty list after an AdException. Inside the Callable the context parameter, not
     * the field, is used for the policy lookup and the zone loaders.
     */
    public final Future<List<VAd>> requestAds(final Context context) {
        return ThreadPools.getWorkerPool().submit(new Callable() {
            @Override
            public Object call() throws Exception {
                return loadAds();
            }

            private List<VAd> loadAds() {
                List<VAd> ads = new ArrayList<>();

                try {
                    Logger.debug("ad_sdk", "request ad pageId ============ :" + pageId);
                    // When lockAndCheck reports true, a non-empty cache answers the request
                    // without a new load; a null or empty cache falls through to a normal load.
                    // The finally block unlocks the page on every path, this early return
                    // included.
                    if (AdLockRegistry.lockAndCheck(pageId)) {
                        Logger.debug("ad_sdk", pageId + "request frequently ");
                        List<VAd> currentAds = loadCachedAds();
                        if (currentAds != null && currentAds.size() > 0) {
                            Logger.debug("ad_sdk", pageId + "request frequently .first request has ad return immediately");
                            mainHandler.post(new AdLoadedRunnable(currentAds));
                            return currentAds;
                        }
                    }

                    AdPolicyManager.getInstance(context).getPolicy();
                    AdConfig zoneConfig = AdPolicyManager.getInstance(context).getZone(pageId);

                    List<VAd> loadedAds = new ArrayList<>();
                    // Index 0 selects the internal AdLoader2 and 1 selects AdLoader3; any other
                    // value leaves loadedAds empty, so listeners still receive onAdLoaded with an
                    // empty list.
                    int loadType = zoneConfig.index;
                    Logger.debug("ad_sdk", "load type : " + loadType);
                    if (loadType == 0) {
                        com.taltevel.ads.internal.loader.AdLoader2 loader2 = new com.taltevel.ads.internal.loader.AdLoader2(context, AdPolicyManager.getInstance(context).getVersion(), zoneConfig);
                        loadedAds = loader2.loadAds(count, primarySize, secondarySize);
                    } else if (loadType == 1) {
                        com.taltevel.ads.internal.loader.AdLoader3 loader3 = new com.taltevel.ads.internal.loader.AdLoader3(context, AdPolicyManager.getInstance(context).getVersion(), zoneConfig);
                        loadedAds = loader3.loadAds(count, primarySize, secondarySize);
                    }
                    ads.addAll(loadedAds);

                    bindPageAndListeners(ads);

                    mainHandler.post(new AdLoadedRunnable(ads));
                    return ads;
                } catch (AdException e) {
                    mainHandler.post(new AdErrorRunnable(e));
                } finally {
                    AdLockRegistry.unlock(pageId);
                }
                return ads;
            }
        });
    }

    /**
     * Returns whatever AdCache holds for the page, possibly null, after binding page id and
     * listener; AdManager.getAd and the early path of requestAds both read ads this way.
     */
    public final List<VAd> loadCachedAds() {
        List<VAd> ads = AdCache.getInstance().getAds(pageId);
        bindPageAndListeners(ads);
        return ads;
    }

    /**
     * Rewrites the list in place with set, so the list passed in must support set; null or empty
     * lists are left untouched. The log line shows the state and source of each ad before it is
     * rebuilt.
     */
    private void bindPageAndListeners(List<VAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            for (int i = 0; i < ads.size(); ++i) {
                VAd oldAd = ads.get(i);

                VAd.AdBuilder builder = new VAd.AdBuilder(oldAd);
                if (nativeAdListener != null) {
                    builder.setAdListener(nativeAdListener);
                }
                builder.setAdId(pageId);
                ads.set(i, builder.ad);

                Logger.debug("ad_sdk", "bindPageAndListeners :  " + i
                        + " Priority : " + oldAd.state
                        + " adSource " + oldAd.source
                        + " pageId:" + pageId
                        + " " + oldAd);
            }
        }
    }

    /**
     * Carries a result onto mainHandler; when adListener is null the result is dropped without a
     * callback.
     */
    private class AdLoadedRunnable implements Runnable {
        private final List ads;

        AdLoadedRunnable(List ads) {
            this.ads = ads;
        }

        @Override
        public void run() {
            if (adListener != null) {
                adListener.onAdLoaded(ads);
            }
        }
    }

    private class AdErrorRunnable implements Runnable {
        private final AdException error;

        AdErrorRunnable(AdException error) {
            this.error = error;
        }

        @Override
        public void run() {
            if (adListener != null) {
                adListener.onError(error);
            }
        }
    }

    /**
     * Applies the gates in a fixed order and stops at the first failure, whose reason is logged;
     * apart from resetting the daily window it only reads stored times and counters.
     */
    public final boolean canShow() {
        boolean isEnable = AdPolicyManager.getInstance(context).getZone(pageId).enabled;
        if (!isEnable) {
            Logger.debug("ad_sdk", "canShow : false reason : isEnable is false");
            return false;
        }

        boolean isSuccess = true;
        String errorMessage = "";

        AdPrefs prefs = AdPrefs.getInstance(context);
        int pageId = this.pageId;
        // Every time and counter used below lives in these multi-process "interval" preferences:
        // "lp" holds a page id, "st" a show time, "std" and "scd" the daily window start and
        // count, and the page id itself keys that page's last show time.
        SharedPreferences sp = MultiProcessPreferences.getInstance().getSharedPreferences(prefs.context, "interval");

        boolean needIntervalEffect;
        needIntervalEffect = prefs.isRewardPlacement(pageId);
        // The shared interval and the daily cap apply only to pages AdPrefs marks as reward
        // placements; other pages go straight to the per-page checks.
        if (needIntervalEffect) {
            int lastPageId = sp.getInt("lp", -1);
            long lastShowTime = sp.getLong("st", 0);

            boolean meetInterval = Math.abs(System.currentTimeMillis() - lastShowTime) > prefs.getConfigTime();
            // The page stored in "lp" is exempt from the shared gap. Example: with a config time
            // of 60000 ms and another page shown 30 s ago this fails; had "lp" equalled this
            // pageId it would pass.
            boolean meetIntervalExceptSelf = lastPageId == pageId || meetInterval;
            isSuccess = meetIntervalExceptSelf;

            if (!isSuccess) {
                errorMessage = "距离其他广告位展示时间过短. "
                        + "距离上一次展示时间 ： " + (System.currentTimeMillis() - lastShowTime)
                        + ". AdsInterval : " + prefs.getConfigTime();
            }

            if (isSuccess) {
                int maxCount = prefs.getConfigCount();
                if (maxCount > 0) {
                    SharedPreferences.Editor editor = sp.edit();
                    long standardDate = sp.getLong("std", 0);
                    long timeStamp = System.currentTimeMillis();
                    // The window is a rolling 24 hours from the stored start, not a calendar day;
                    // a missing "std" reads as 0, so the first check always opens a new window
                    // with the count reset to 0.
                    boolean isNewDay = timeStamp - standardDate > TimeUnit.HOURS.toMillis(24);
                    if (isNewDay) {
                        editor.putLong("std", timeStamp);
                        editor.putInt("scd", 0);
                        editor.apply();
                    }

                    int showCountDaily = sp.getInt("scd", 0);
                    // Example: with maxCount 3, a stored "scd" of 3 fails and 2 passes; a maxCount
                    // of 0 or less skips this cap entirely.
                    isSuccess = showCountDaily < maxCount;
                    if (!isSuccess) {
                        errorMessage = "达到一天最大展示次数. "
                                + "showCountDaily : " + showCountDaily
                                + ". AdsMaxShowDaily : " + prefs.getConfigCount();
                    }
                }
            }
        }

        if (isSuccess) {
            long lastPageShowTime2 = sp.getLong(String.valueOf(pageId), 0);
            // With no stored time for the page the value is 0, so the gap equals the current time
            // and the check passes; because of Math.abs, a stored time in the future also passes
            // once it is far enough away.
            boolean meetFrequency = Math.abs(System.currentTimeMillis() - lastPageShowTime2) > prefs.getDuration(pageId);
            isSuccess = meetFrequency;
            if (!isSuccess) {
                errorMessage = "没有达到当前广告位的展示时间. "
                        + "距离上一次展示时间 ： " + (System.currentTimeMillis() - lastPageShowTime2)
                        + ". interval : " + prefs.getDuration(pageId);
            }
        }

        if (isSuccess) {
            // New-user protection holds the ad back until the time since first install exceeds the
            // page's frequency millis.
            long abs = Math.abs(System.currentTimeMillis() - DeviceInfoUtils.getFirstInstallTime(prefs.context));

            boolean meetNewUser = abs > prefs.getFrequencyMillis(pageId);
            isSuccess = meetNewUser;
            if (!isSuccess) {
                errorMessage = "新用户保护 . "
                        + "当前时间距离安装时间为 ： " + (System.currentTimeMillis() - DeviceInfoUtils.getFirstInstallTime(prefs.context))
                        + ". 新用户保护时间 ： " + prefs.getFrequencyMillis(pageId);
            }
        }

        if (isSuccess) {
            int max = prefs.getMaxShowCount(pageId);
            if (max > 0) {
                int currentCount = sp.getInt(AdPrefs.buildLegacyCountKey(pageId), 0);
                // Passes only when the stored count is a multiple of the max: with max 3, counts
                // 0, 3 and 6 pass while 1, 2, 4 and 5 fail.
                isSuccess = currentCount % prefs.getMaxShowCount(pageId) == 0;
                if (!isSuccess) {
                    errorMessage = "没有达到当前广告位展示次数CountInterval. "
                            + "当前次数 ： " + sp.getInt(AdPrefs.buildLegacyCountKey(pageId), 0)
                            + " 展示次数为 : " + prefs.getMaxShowCount(pageId);
                }
            }
        }

        Logger.debug("ad_sdk", "pageId : " + pageId + ". canShow : " + isSuccess);
        if (!isSuccess) {
            Logger.debug("ad_sdk", "pageId : " + pageId + ". canShow : " + isSuccess + ". reason : " + errorMessage);
        }

        return isSuccess;
    }

}
