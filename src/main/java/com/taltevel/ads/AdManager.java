/*
 * Static entry point that loads, caches and shows ads per page id. Loads go through AdLoader2
 * carrying the page's shared load and impression dispatchers. showAd checks canShow, takes the
 * first cached ad, attaches a listener proxy, removes the ad from the cache and hands it to its
 * AdDisplayer. Closing that ad through the proxy starts the next load for its page, so showing and
 * loading form a cycle. All state sits in static SparseArrays keyed by page id.
 */
package com.taltevel.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.taltevel.ads.ext.AdDisplayer;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.AdPrefs;
import com.taltevel.ads.internal.loader.AdCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AdManager {

    /**
     * Every loader built for a page shares that page's two dispatchers, so listeners added once
     * hear every later load and impression for the page.
     */
    private static SparseArray<AdLoadListenerDispatcher> loadListeners = new SparseArray<>();
    private static SparseArray<NativeAdListenerDispatcher> impressionListeners = new SparseArray<>();
    /**
     * Keeps the last context passed for a page without holding it in memory; once it is cleared
     * the proxy falls back to AdSdk.getContext().
     */
    private static SparseArray<WeakReference<Context>> contexts = new SparseArray<>();
    /**
     * Only TRUE is stored here, and a page with no entry also counts as enabled in loadIfEnabled.
     */
    private static SparseArray<Boolean> enabledFlags = new SparseArray<>();

    /**
     * 加载给定pageId
     */
    public static void enableAndLoad(Context context, int pageId) {
        // Marks the page enabled, then loads only if canShow passes.
        enabledFlags.put(pageId, Boolean.TRUE);
        loadAdInternal(context, pageId, false);
    }

    /**
     * 是否开启对应pageId，则加载广告
     */
    private static void loadIfEnabled(Context context, int pageId, boolean needLoad) {
        // The TRUE default makes pages never passed to enableAndLoad loadable too; both branches
        // pass needLoad through as needImmediate.
        Boolean isEnabled = enabledFlags.get(pageId, Boolean.TRUE);
        if (isEnabled != null && isEnabled) {
            if (needLoad) {
                loadAdInternal(context, pageId, needLoad);
            } else {
                loadAdInternal(context, pageId, false);
            }
        }
    }


    /**
     * 加载广告
     *
     * @param context       context
     * @param pageId        广告位id
     * @param needImmediate 是否马上加载广告
     */
    private static void loadAdInternal(Context context, int pageId, boolean needImmediate) {
        AdLoader2.Builder builder = new AdLoader2.Builder(context, pageId)
            .setNativeAdListener(getImpressionListenerSet(pageId))
            .setAdListener(getLoadListenerSet(pageId));
        AdLoader2 loader = builder.loader;
        contexts.put(pageId, new WeakReference<>(context));
        // needImmediate skips every frequency gate; the returned Future is not kept, since results
        // arrive through the page's load dispatcher.
        if (needImmediate) {
            loader.requestAds(context);
        } else if (loader.canShow()) {
            // 检查频次
            loader.requestAds(context);
        }
    }

    /**
     * 展示对应的广告
     */

    public static synchronized boolean showAd(final Context context, int pageId, FullScreenAdListener listener) {
        // The rules are checked before the cache. A cache miss triggers a reload for enabled
        // pages, which is itself subject to canShow. Each request counts toward the page's count
        // interval.
        boolean canShow = canShowAd(context, pageId);
        AdPrefs.getInstance(context).countShowRequest(pageId);
        if (canShow) {
            final VAd ad = getAd(context, pageId);
            if (ad != null) {
                // The proxy is attached only to banner-type ads that have an AdDisplayer; other
                // ads are shown without it, so the caller's listener is not wired in and closing
                // them starts no reload.
                if (AdFormatUtils.isBannerType(ad)) {
                    FullScreenListenerProxy proxy = new FullScreenListenerProxy(ad, listener);
                    if (AdFormatUtils.isFullScreenAd(ad)) {
                        AdDisplayer extension = AdFormatUtils.getExtension(ad);
                        if (extension != null) {
                            extension.setAdEventListener(proxy);
                        }
                    }
                }

                if (ad != null && AdFormatUtils.isFullScreenAd(ad)) {
                    // Removing before showing keeps the ad from being handed out again; a
                    // full-screen ad without a displayer is still removed and showAd returns
                    // false.
                    AdCache.getInstance().remove(ad);
                    AdDisplayer displayer = AdFormatUtils.getExtension(ad);
                    if (displayer != null) {
                        displayer.show(context, ad);
                        return true;
                    }
                }
            } else {
                loadIfEnabled(context, pageId, false);
            }
        }
        return false;
    }

    /**
     * Reads the cache only, never starts a load and leaves the ad in the cache; returns the first
     * ad or null.
     */
    public static VAd getAd(Context context, int pageId) {
        AdLoader2.Builder builder = new AdLoader2.Builder(context, pageId)
            .setNativeAdListener(getImpressionListenerSet(pageId));
        List<VAd> list = builder.loader.loadCachedAds();
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static boolean canShowAd(Context context, int pageId) {
        AdLoader2.Builder builder = new AdLoader2.Builder(context, pageId);
        return builder.loader.canShow();
    }

    public static void addLoadListener(int pageId, AdListener2 adListener2) {
        if (adListener2 != null) {
            getLoadListenerSet(pageId).addListener(adListener2);
        }
    }

    /**
     * Synchronized because SparseArray is not thread-safe; creating the dispatcher on first use
     * gives each pageId exactly one.
     */
    private synchronized static AdLoadListenerDispatcher getLoadListenerSet(int pageId) {
        AdLoadListenerDispatcher adListenerSet = loadListeners.get(pageId);
        if (adListenerSet == null) {
            adListenerSet = new AdLoadListenerDispatcher();
            loadListeners.put(pageId, adListenerSet);
        }
        return adListenerSet;
    }

    private synchronized static NativeAdListenerDispatcher getImpressionListenerSet(int pageId) {
        NativeAdListenerDispatcher impressionListenerSet = impressionListeners.get(pageId);
        if (impressionListenerSet == null) {
            impressionListenerSet = new NativeAdListenerDispatcher();
            impressionListeners.put(pageId, impressionListenerSet);
        }
        return impressionListenerSet;
    }

    /**
     * Fans each load result out to every listener of a page; the HashSet registers a repeated
     * listener once and fixes no call order.
     */
    static final class AdLoadListenerDispatcher implements AdListener2 {

        Set<AdListener2> listeners = new HashSet<>();

        private AdLoadListenerDispatcher() {
        }

        final synchronized void addListener(AdListener2 adListener2) {
            if (adListener2 != null) {
                listeners.add(adListener2);
            }
        }

        @Override
        public synchronized void onError(AdException error) {
            // Iterating over a copy lets a listener add listeners during the callback without a
            // ConcurrentModificationException; listeners added this way hear only later events.
            List<AdListener2> list = new ArrayList<>();
            list.addAll(listeners);
            for (AdListener2 listener : list) {
                listener.onError(error);
            }
        }

        @Override
        public synchronized void onAdLoaded(List<VAd> ads) {
            List<AdListener2> list = new ArrayList<>();
            list.addAll(listeners);
            for (AdListener2 listener : list) {
                listener.onAdLoaded(ads);
            }
        }
    }

    static final class NativeAdListenerDispatcher implements NativeAdListener2 {

        Set<NativeAdListener2> listeners = new HashSet<>();

        private NativeAdListenerDispatcher() {
        }

        @Override
        public synchronized void onVNativeAdImpression(VAd vAd) {
            List<NativeAdListener2> list = new ArrayList<>();
            list.addAll(listeners);
            for (NativeAdListener2 listener : list) {
                listener.onVNativeAdImpression(vAd);
            }
        }

        @Override
        public synchronized void onVNativeAdClick(VAd vAd) {
            List<NativeAdListener2> list = new ArrayList<>();
            list.addAll(listeners);
            for (NativeAdListener2 listener : list) {
                listener.onVNativeAdClick(vAd);
            }
        }
    }

    /**
     * Forwards each event to the caller's listener after the base logging; onAdClosed also starts
     * the next load for the ad's page and releases the ad.
     */
    static final class FullScreenListenerProxy extends FullScreenAdListener {

        VAd ad;
        FullScreenAdListener callback;

        FullScreenListenerProxy(VAd ad, FullScreenAdListener callback) {
            this.ad = ad;
            this.callback = callback;
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (callback != null) {
                callback.onAdClosed();
            }

            if (ad != null) {
                WeakReference<Context> reference = contexts.get(ad.adId);
                if (reference != null && reference.get() != null) {
                    // Banner-type ads reload at once, others only if canShow passes; either way
                    // the page must not be disabled.
                    loadIfEnabled(reference.get(), ad.adId, AdFormatUtils.isBannerType(ad));
                } else {
                    loadIfEnabled(AdSdk.getContext(), ad.adId, AdFormatUtils.isBannerType(ad));
                }

                // Clearing ad and callback means a repeated onAdClosed forwards nothing and starts
                // no second reload.
                ad.destroy();
                ad = null;
            }

            callback = null;
        }

        @Override
        public void onAdShown() {
            super.onAdShown();
            if (callback != null) {
                callback.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            if (callback != null) {
                callback.onAdClicked();
            }
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onRewarded(Bundle bundle) {
            super.onRewarded(bundle);
            if (callback != null) {
                callback.onRewarded(bundle);
            }
        }
    }

}
