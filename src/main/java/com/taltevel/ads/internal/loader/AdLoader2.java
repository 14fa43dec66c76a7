/*
 * Loads up to a requested number of ads for one page by running one request per configured
 * placement on the shared loader thread and blocking the caller until enough arrive or a timeout
 * passes. loadAds checks input and policy, builds an AdRequest2 per placement through
 * createRequests, registers them all with a BatchWaiter, posts each after its fetch delay, then
 * waits on the waiter's latch. collectResults turns finished requests into the returned list.
 * Every failure path is reported through logExceptions before the exception is rethrown.
 */
package com.taltevel.ads.internal.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdSdk;
import com.taltevel.ads.ext.AdapterFactory;
import com.taltevel.ads.ext.AdapterRegistry;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.config.AdPolicyManager;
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

public final class AdLoader2 {
    /**
     * Requests and the BatchWaiter all run on this handler, so their state changes happen on the
     * single loader thread.
     */
    Handler handler = new Handler(LoaderThread.getInstance().getLooper());

    private AdConfig placement;
    /**
     * Held weakly so a pending load does not keep the caller's context alive; getContext falls
     * back to the SDK context once it is collected.
     */
    private WeakReference<Context> contextRef;
    private int requestType;

    public AdLoader2(Context context, int requestType, AdConfig placement) {
        this.placement = placement;
        contextRef = new WeakReference<>(context);
        this.requestType = requestType;
    }

    /**
     * Blocks for up to 20 seconds, so it must not be called on the loader thread: that would stall
     * the looper that runs the requests, and the wait would always time out. Returns at most
     * expectedCount ads and throws on bad input, no network, a missing or disabled policy, or when
     * no request produced an ad.
     */
    public final List<VAd> loadAds(final int expectedCount, IntPair adSize, IntPair ratingSize) throws AdException {
        final List<AdException> exceptions = new ArrayList<>();
        final long startTime = SystemClock.elapsedRealtime();
        Logger.general("ad_sdk", "loadAds.pageId:" + (placement != null ? placement.type : 0) + " expectedWidth:" + adSize.first
                + " expectedHeight:" + adSize.second + " bannerWidth:" + ratingSize.first + " bannerHeight:" + ratingSize.second
                + " expectedCount:" + expectedCount);
        final List<AdRequest2> adRequests;
        try {
            // Codes 10000 and 20000 thrown by these checks are left out of load-failure tracking
            // in the catch below, while 30000 is tracked.
            if (expectedCount <= 0) {
                Logger.general("ad_sdk", "expectedCount is 0.");
                throw new AdException("expectedCount is 0.", 30000);
            }
            if (!DeviceInfoUtils.isNetworkConnected(getContext())) {
                Logger.general("ad_sdk", "ERROR_CODE_NETWORK_MESSAGE");
                throw new AdException("network err", 10000);
            }
            if (placement == null) {
                Logger.general("ad_sdk", "ERROR_CODE_POLICY_NULL_MESSAGE");
                throw new AdException("placement policy null", 20000);
            }
            if (!placement.enabled) {
                Logger.general("ad_sdk", "ERROR_CODE_POLICY_DISABLE_MESSAGE");
                throw new AdException("placement policy disable", 20000);
            }
            List<AdConfig.PlacementConfig> configs = placement.placements;
            if (configs == null || configs.isEmpty()) {
                Logger.general("ad_sdk", "ERROR_CODE_POLICY_NULL_MESSAGE");
                throw new AdException("placement policy null", 20000);
            }
            final BatchWaiter batchWaiter = new BatchWaiter(handler, startTime, expectedCount);
            adRequests = createRequests(configs, adSize, ratingSize, batchWaiter);

            if (adRequests.isEmpty()) {
                throw new AdException("none supported adapter.");
            }

            // Requests must be in the waiter's list before any of them is posted, because the
            // first completion triggers a check that walks this list.
            batchWaiter.requests.addAll(adRequests);

            scheduleRequests(adRequests);
            try {
                // The result of await is ignored: after a timeout or an interrupt, results are
                // collected from whatever requests have finished by then.
                batchWaiter.latch.await(20000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return collectResults(adRequests, expectedCount, exceptions, startTime);
        } catch (AdException e) {
            Logger.general("ad_sdk", e.getMessage());
            // Network and policy errors skip the failure tracker. Every caught exception still
            // goes through logExceptions, including the no-fill one thrown by collectResults.
            if (e.errorCode != 20000 && e.errorCode != 10000) {
                long loadTime = SystemClock.elapsedRealtime() - startTime;
                BusinessTracker.trackLoadFailure(placement != null ? placement.type : 0, loadTime, e.getMessage());
            }
            exceptions.add(e);
            logExceptions(exceptions, startTime);
            throw e;
        }
    }

    /**
     * Walks requests in configured order, taking ads until expectedCount is reached, so an earlier
     * position wins over a later one even if it arrived later. Example: three requests with ads
     * and expectedCount 2 return the first two; the third's ad is skipped and only its error, if
     * any, is kept. loadFromCache stays true only when every returned ad came from the cache.
     */
    private List<VAd> collectResults(List<AdRequest2> adRequests, final int expectedCount, List<AdException> exceptions, long startTime) throws AdException {
        List<VAd> ads = new ArrayList<>();
        boolean loadFromCache = true;
        AdException e;
        for (AdRequest2 request : adRequests) {
            if (ads.size() < expectedCount) {
                if (request.ad != null) {
                    loadFromCache &= request.loadedFromCache;
                    VAd.AdBuilder builder = new VAd.AdBuilder(request.ad);
                    // Each returned ad gets the placement's debug, fallback, preload, refresh
                    // interval and timeout values in the five fields below.
                    builder.ad.loaded = placement.debug;
                    builder.ad.valid = placement.fallbackEnabled;
                    builder.ad.expired = placement.preload;
                    builder.ad.endTime = placement.refreshInterval;
                    builder.ad.startTime = placement.timeout;
                    ads.add(builder.ad);
                    continue;
                }
            }
            e = request.error;
            if (e != null) {
                exceptions.add(e);
            }
        }
        // Thrown inside loadAds' try block, so a no-fill also reaches the catch there and is
        // tracked.
        if (ads.size() <= 0) {
            e = new AdException("no fill");
            throw e;
        }
        long loadTime = SystemClock.elapsedRealtime() - startTime;
        Logger.general("ad_sdk", "logLoadResult. pageId" + placement.type + " loadTime:" + loadTime + " count:" + ads.size() + " loadFromCache:" + loadFromCache);
        AdTracker.trackLoadResult(ads, requestType, placement.type, loadTime, loadFromCache);

        return ads;
    }

    /**
     * The fetch delay only sets a request's planned start; BatchWaiter may post it sooner.
     */
    private void scheduleRequests(List<AdRequest2> requests) {
        for (AdRequest2 request : requests) {
            handler.postDelayed(request, request.fetchDelay);
        }
    }

    private List<AdRequest2> createRequests(List<AdConfig.PlacementConfig> configs, IntPair adSize, IntPair ratingSize, AdRequest2.Listener listener) {
        List<AdRequest2> requests = new ArrayList<>();
        for (int index = 0; index < configs.size(); index++) {
            AdConfig.PlacementConfig config = configs.get(index);
            // Mutates the shared config objects so each request knows its slot: three configs get
            // positions 0, 1 and 2, each with count 3.
            config.count = configs.size();
            config.position = index;
            AdRequest2 request = createRequest(placement, config, adSize, ratingSize, listener);
            if (request != null) {
                requests.add(request);
            }
        }
        return requests;
    }

    /**
     * The request's cache TTL, which AdRequest2 treats as minutes, comes from the policy rule
     * value for this source.
     */
    private AdRequest2 createRequest(AdConfig placement, AdConfig.PlacementConfig placementConfig, IntPair adSize, IntPair ratingSize, AdRequest2.Listener listener) {
        AdRequest2.Builder builder = new AdRequest2.Builder(
                getContext(),
                placement.type,
                placementConfig.source,
                placementConfig.fetchDelay,
                placementConfig.waitDelay,
                AdPolicyManager.getInstance(getContext()).getRuleValue(placementConfig.source));
        builder.withPosition(placementConfig.position);
        Bundle extras = new Bundle();
        extras.putInt("pageId", placement.type);
        extras.putInt("adSource", placementConfig.source);
        // Sources 7, 35 and 36 use the app-install loader and source 23 the RTB loader; all others
        // go through a registered factory. With no factory or no adapter, the request keeps a null
        // adapter and fails with "null adapter" when it runs, unless the cache has an ad for it.
        switch (placementConfig.source) {
            case 7:
            case 35:
            case 36:
                builder.withAdapter(new AppInstallAdLoader());
                break;
            case 23:
                builder.withAdapter(new RtbAdLoader());
                break;
            default:
                AdapterFactory factory = AdapterRegistry.instance.getAdapterCreator(placementConfig.source);
                if (factory != null) {
                    com.taltevel.ads.internal.loader2.AdLoader2 adapter = factory.createAdapter(placementConfig);
                    if (adapter != null) {
                        builder.withAdapter(adapter);
                        // Factory extras are merged last, so they can overwrite the pageId and
                        // adSource keys.
                        extras.putAll(factory.buildExtras(placementConfig, adSize, ratingSize));
                    }
                }
                break;
        }
        return createMediateRequest(placementConfig, builder, extras, listener);
    }

    private AdRequest2 createMediateRequest(AdConfig.PlacementConfig placementConfig, AdRequest2.Builder builder, Bundle extras, AdRequest2.Listener listener) {
        // Every request reads from and writes to AdCache. The listener is the BatchWaiter, so each
        // completion triggers a check.
        builder.withCacheEnabled(true);
        builder.withPlacementId(placementConfig.placementId);
        builder.withExtras(extras);
        builder.withListener(listener);
        return builder.request;
    }

    private void logExceptions(List<AdException> exceptions, long startTime) {
        JSONArray causes = new JSONArray();
        for (AdException infillException : exceptions) {
            if (infillException != null) {
                causes.put(infillException.getMessage());
            }
            // The length is checked after adding, so at most four messages are reported: the
            // fourth makes the length 4 and stops the loop.
            if (causes.length() > 3) {
                break;
            }
        }
        long loadTime = SystemClock.elapsedRealtime() - startTime;
        Logger.general("ad_sdk", "logLoadExceptions. loadTime:" + loadTime);
        AdTracker.trackLoadExceptions(requestType, loadTime, placement != null ? placement.type : 0, causes.toString());
    }

    private Context getContext() {
        if (contextRef.get() != null) {
            return contextRef.get();
        } else {
            return AdSdk.getContext();
        }
    }
}
