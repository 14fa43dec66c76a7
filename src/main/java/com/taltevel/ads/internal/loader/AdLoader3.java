/*
 * Loads ads for one placement policy by trying its placement configs one at a time, in order, and
 * blocks the caller until one of them yields ads. loadAds filters the configs by network state,
 * policy flags and per-placement show pacing. It turns each remaining config into an AdRequest2
 * with a matching adapter and posts it to the shared loader thread's handler. A fresh SerialFuture
 * per request collects that request's callback and is awaited for the request's waitDelay before
 * the next request is tried. The first non-empty result is tracked and returned; otherwise
 * failures are tracked and the last AdException is rethrown.
 */
package com.taltevel.ads.internal.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdSdk;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.ext.AdapterFactory;
import com.taltevel.ads.ext.AdapterRegistry;
import com.taltevel.ads.internal.AdPrefs;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.config.AdPolicyManager;
import com.taltevel.ads.internal.loader2.AdLoader2;
import com.taltevel.ads.internal.loader2.AppInstallAdLoader;
import com.taltevel.ads.internal.loader2.RtbAdLoader;
import com.taltevel.ads.internal.model.AdConfig;
import com.taltevel.ads.internal.track.AdTracker;
import com.taltevel.ads.internal.track.business.BusinessTracker;
import com.taltevel.ads.internal.utils.DeviceInfoUtils;
import com.taltevel.ads.internal.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * 1 串行队列. 准备所有的相关数据.
 * 2 结果返回.
 * 3 统计数据记录.
 */
public final class AdLoader3 {
    private static String TAG = "ad_sdk";
    //上次请求时间
    private long lastLoadTime = 0;
    //广告广告上下文
    private WeakReference<Context> contextRef = null;
    //广告类型
    private int adFormat;
    //广告策略
    private AdConfig placementPolicy;
    //子线程
    private Handler handler;

    public AdLoader3(Context context, int adFormat, AdConfig placementPolicy) {
        // Requests run on the looper of the shared LoaderThread, so the caller's thread can block
        // in loadAds while they execute.
        this.handler = new Handler(LoaderThread.getInstance().getLooper());
        // Held weakly; getContext falls back to the SDK-wide context once this reference is
        // cleared.
        this.contextRef = new WeakReference<>(context);
        this.adFormat = adFormat;
        this.placementPolicy = placementPolicy;
    }


    /**
     * 直接在客户端的线程里面调用的.这里会等
     */
    public final List<VAd> loadAds(int expectedCount, IntPair expectedSize, IntPair bannerSize) throws AdException {
        // Collects the failure of every attempt so that logExceptions can report them together at
        // the end.
        List<AdException>    adExceptions = new ArrayList<AdException>();
        long                 startTime    = SystemClock.elapsedRealtime();
        List<AdConfig.PlacementConfig> configs     = null;
        Logger.debug(TAG, "loadAds.pageId:" + ((placementPolicy != null) ? placementPolicy.type : 0) + " expectedWidth:" + expectedSize.first + " expectedHeight:" + expectedSize.second + " bannerWidth:" + bannerSize.first + " bannerHeight:" + bannerSize.second + " expectedCount:" + expectedCount);
        try {
            configs = filterSources(expectedCount);
            // The listener is passed as null here because each task gets its own SerialFuture just
            // before it is posted.
            final List<AdRequest2> tasks = createTasks(configs, expectedSize, bannerSize, null);
            // Tasks can be empty even when configs remain, if no adapter could be built for any of
            // their sources.
            if (tasks.isEmpty()) {
                throw new AdException("none supported adapter.");
            }

            Logger.debug("ad_sdk", "串行队列开始请求." + "队列大小：" + tasks.size());
            for (AdRequest2 task : tasks) {
//                如果当前队列请求不到足够的数据，请求下一个队列
                long startRequestTime = System.currentTimeMillis();
                // Wall-clock time is used because SerialFuture compares it with
                // System.currentTimeMillis when the callback arrives; startTime uses
                // elapsedRealtime only for the reported load times.
                SerialFuture future = new SerialFuture(expectedCount, startRequestTime);
                task.listener = future;
                handler.post(task);
                List<VAd> results = null;
                try {
                    // Blocks this thread for up to waitDelay ms; a timeout, a late callback or an
                    // adapter error is recorded, and the loop falls through to the next task.
                    results = future.awaitResults(task.waitDelay, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    Logger.debug(TAG, e.getMessage());
                    adExceptions.add(new AdException(e));
                }
                // Example: with three tasks where the first times out and the second returns two
                // ads, those two ads are returned and the third task is never posted.
                if (results != null && results.size() > 0) {
                    Logger.debug("ad_sdk", "请求到结果,返回.");
                    boolean loadFromCache = task.loadedFromCache;
                    long loadTime = SystemClock.elapsedRealtime() - startTime;
                    Logger.debug(TAG, "logLoadResult. pageId" + placementPolicy.type + " loadTime:" + loadTime + " count:" + results.size() + " loadFromCache:" + loadFromCache);
                    // loadTime is measured from the start of loadAds, so it includes the time
                    // spent on earlier tasks that failed.
                    AdTracker.trackLoadResult(results, adFormat, placementPolicy.type, loadTime, loadFromCache);
                    return results;
                } else {
                    Logger.debug("串行队列请求下一个");
                }
            }
            Logger.debug("ad_sdk", "请求结束");
            //没数据
            throw new AdException("no fill");

        } catch (AdException e) {
            Logger.debug(TAG, e.getMessage());
            //网络错误和策略错误不记录
            if (e.errorCode != 20000 && e.errorCode != 10000) {
                long loadTime = SystemClock.elapsedRealtime() - startTime;
                BusinessTracker.trackLoadFailure((placementPolicy != null) ? placementPolicy.type : 0, loadTime, e.getMessage());
            }
            // The final exception is appended after the per-task ones, so it can be cut off by the
            // four-message cap in logExceptions.
            adExceptions.add(e);
            logExceptions(adExceptions, startTime);
            throw e;
        }
    }


    /**
     * 过滤代码位
     */
    private List<AdConfig.PlacementConfig> filterSources(int expectedCount) throws AdException {
        // The checks run in this order, so a non-positive count is rejected with 30000 before the
        // network or the policy is looked at.
        if (expectedCount <= 0) {
            Logger.debug(TAG, "expectedCount is 0.");
            throw new AdException("expectedCount is 0.", 30000);
        }
        if (!DeviceInfoUtils.isNetworkConnected(getContext())) {
            Logger.debug(TAG, "ERROR_CODE_NETWORK_MESSAGE");
            throw new AdException("network err", 10000);
        }
        if (placementPolicy == null) {
            Logger.debug(TAG, "ERROR_CODE_POLICY_NULL_MESSAGE");
            throw new AdException("placement policy null", 20000);
        }

        if (!placementPolicy.enabled) {
            Logger.debug(TAG, "ERROR_CODE_POLICY_DISABLE_MESSAGE");
            throw new AdException("placement policy disable", 20000);
        }
        List<AdConfig.PlacementConfig> configs = placementPolicy.placements;
        if (configs == null || configs.isEmpty()) {
            Logger.debug(TAG, "ERROR_CODE_POLICY_NULL_MESSAGE");
            throw new AdException("placement policy null", 20000);
        }

        List<AdConfig.PlacementConfig> tempConfigs = new ArrayList<>();
        for (AdConfig.PlacementConfig config : configs) {
            // A config passes only if more than rewardInterval seconds have passed since its last
            // show and its show count is below rewardDailyMaxCount. Example: with rewardInterval
            // 30 and a last show 20 s ago, the gap is 20000 ms, which is not above 30000, so the
            // config is dropped even at count 0 of 5. Math.abs turns a negative gap from a clock
            // set backwards into a positive one.
            if (Math.abs(System.currentTimeMillis() - getLastRewardTime(config.source, config.placementId)) > TimeUnit.SECONDS.toMillis(config.rewardInterval) && config.rewardDailyMaxCount > getRewardCount(config.source, config.placementId)) {
                tempConfigs.add(config);
            } else {
                Logger.debug(TAG, "不符合串行队列条件，抛弃。 adSource :" + config.source + "  placementId : " + config.placementId + "  rewardInterval : " + Math.abs(System.currentTimeMillis() - getLastRewardTime(config.source, config.placementId)) + "  rewardDailyMaxCount : " + config.rewardDailyMaxCount + "  currentCount : " + getRewardCount(config.source, config.placementId));
            }
        }
        if (tempConfigs.isEmpty()) {
            Logger.debug(TAG, "串行队列为空");
            throw new AdException("串行队列为空", 20000);
        }

        return tempConfigs;
    }


    /**
     * Both pacing values are read from AdPrefs, keyed by source and placement id.
     */
    private long getLastRewardTime(int adSource, String placementId) {
        return AdPrefs.getInstance(getContext()).getLastShowTime(adSource, placementId);
    }

    private int getRewardCount(int adSource, String placementId) {
        return AdPrefs.getInstance(getContext()).getShowCount(adSource, placementId);
    }


    private List<AdRequest2> createTasks(List<AdConfig.PlacementConfig> configs, IntPair expectedSize, IntPair bannerSize, AdRequest2.Listener listener) {
        final List<AdRequest2> tasks = new ArrayList<>();
        for(int i = 0; i < configs.size(); i++) {
            AdConfig.PlacementConfig config = configs.get(i);
            // This writes into the shared config objects. position is the index in the filtered
            // list and still counts entries skipped below.
            config.count = configs.size();
            config.position = i;
            AdConfig   policy = placementPolicy;
            //extras是适配器额外所须的具体拓展项
            Bundle extras = new Bundle();
            // The AdPolicyManager rule value for the source is passed along with the config's
            // fetch and wait delays; waitDelay later bounds how long loadAds waits on this task.
            AdRequest2.Builder requestBuilder = new AdRequest2.Builder(getContext(), policy.type, config.source, config.fetchDelay, config.waitDelay, AdPolicyManager.getInstance(getContext()).getRuleValue(config.source));
            requestBuilder.withPosition(config.position);
            switch (config.source) {
                // Sources 7 and 23 use built-in loaders and keep an empty extras Bundle; every
                // other source goes through its registered AdapterFactory.
                case 7:
                    requestBuilder.withAdapter(new AppInstallAdLoader());
                    break;
                case 23:
                    requestBuilder.withAdapter(new RtbAdLoader());
                    break;
                default:
                    //请求适配器工厂
                    AdapterFactory creator = AdapterRegistry.instance.getAdapterCreator(config.source);
                    if (creator == null) {
                        // continue drops this config silently; no exception is recorded for it in
                        // loadAds.
                        continue;
                    }
                    final AdLoader2 loader = creator.createAdapter(config);
                    if (loader != null) {
                        requestBuilder.withAdapter(loader);
                    } else {
                        continue;
                    }
                    extras.putAll(creator.buildExtras(config, expectedSize, bannerSize));
            }
            requestBuilder.withCacheEnabled(true);
            requestBuilder.withPlacementId(config.placementId);
            requestBuilder.withExtras(extras);
            requestBuilder.withListener(listener);
            AdRequest2 request = requestBuilder.request;
            // A builder that produced no request is skipped rather than failing the whole load.
            if (request != null) {
                tasks.add(request);
            }
        }
        return tasks;
    }

    /**
     * Reports at most four messages: the length check runs after each put, so the loop stops once
     * a fourth message has been added, and null entries add nothing.
     */
    private void logExceptions(List<AdException> exceptions, long startTime) {
        JSONArray failover = new JSONArray();
        for (AdException adException : exceptions) {
            if (adException != null) {
                failover.put(adException.getMessage());
            }
            if (failover.length() > 3) {
                break;
            }
        }
        long loadTime = SystemClock.elapsedRealtime() - startTime;
        Logger.debug(TAG, "logLoadExceptions. loadTime:" + loadTime);
        AdTracker.trackLoadExceptions(adFormat, loadTime, (placementPolicy != null) ? placementPolicy.type : 0, failover.toString());
    }

    private Context getContext() {
        return (contextRef.get() != null) ? contextRef.get() : AdSdk.getContext();
    }
}
