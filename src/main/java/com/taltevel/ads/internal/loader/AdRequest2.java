/*
 * Runs one ad load for a single placement and source, posted on the loader thread handler, and
 * reports completion to a Listener. run first tries AdCache and otherwise hands the context and
 * extras to its adapter along with loadCallback and clickCallback. A success stores and caches the
 * built ad, a failure stores the error, and both send tracking events. BatchWaiter reads ad, error
 * and started, and sets cancelled to silence later notifications; requests are created only
 * through Builder.
 */
package com.taltevel.ads.internal.loader;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdSdk;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.loader2.AdLoader2;
import com.taltevel.ads.internal.track.AdTracker;
import com.taltevel.ads.internal.track.TrackKeys;
import com.taltevel.ads.internal.track.business.AfRecord;
import com.taltevel.ads.internal.track.business.AmRecord;
import com.taltevel.ads.internal.track.business.BusinessTracker;
import com.taltevel.ads.internal.track.business.FbRecord;
import com.taltevel.ads.internal.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class AdRequest2 implements Runnable {
  /**
   * Set by a cache hit or a successful load; other classes read it to decide whether the request
   * is finished.
   */
  VAd ad;
  AdLoader2 adapter;
  boolean cacheEnabled;
  /**
   * Cache lifetime in minutes, applied to the built ad's validDuration.
   */
  long cacheTtl;
  /**
   * Set by BatchWaiter once the batch is done. It stops listener calls, but it does not stop the
   * adapter or the caching of a late result.
   */
  boolean cancelled;

  AdLoader2.LoadCallback<VAd> loadCallback = new AdLoader2.LoadCallback() {
    @Override
    public void onSuccess(Bundle extra, Object result) {
      VAd vAd = (VAd) result;
      Logger.general("ad_sdk", "request onResponse. source:" + source + " pageId:" + pageId + " ad:" + (TextUtils.isEmpty(vAd.contentId) ? "null" : vAd.contentId));
      final long loadTime = SystemClock.elapsedRealtime() - startTime;
      VAd.AdBuilder builder = new VAd.AdBuilder(vAd);
      // Example: a TTL of 30 becomes 1,800,000 ms.
      builder.ad.validDuration = TimeUnit.MINUTES.toMillis(cacheTtl);
      builder = builder.setAdId(pageId).setPlacementId(placementId);
      builder.ad.state = position;
      builder = builder.setSource(source);
      // timestamp holds the load duration since run started, not a clock time, and state holds the
      // configured position.
      builder.ad.timestamp = loadTime;
      AdRequest2.this.ad = builder.ad;
      Logger.general("ad_sdk", "build ad:" + pageId + " " + placementId + " " + source + " " + vAd);
      VAd builtAd = AdRequest2.this.ad;
      // Caching happens even if the batch was already cancelled, so a late result can serve a
      // later load.
      if (cacheEnabled) {
        Logger.info("ad_sdk", "Cache Ad. source:" + source + " pageId:" + pageId + " placementId:" + placementId);
        AdCache.getInstance().put(builtAd);
      }
      VAd trackedAd = AdRequest2.this.ad;
      Map<String, String> params = new HashMap<>();
      params.put("result", "true");
      params.put("loadTime", String.valueOf(loadTime));
      params.put("placementId", trackedAd.placementId);
      AdTracker.addAdInfo(params, trackedAd);
      AdTracker.addCommonInfo(params);
      AdTracker.report(TrackKeys.AD_LOAD, params);
      notifyListener();
    }

    @Override
    public void onError(Bundle args, AdException e) {
      Logger.general("ad_sdk", "request onError. source:" + source + " pageId:" + pageId + " exception:" + e.getMessage());
      // Stored before the listener runs, so the waiter's check sees this request as finished.
      error = e;
      long loadTime = SystemClock.elapsedRealtime() - startTime;
      Map<String, String> params = new HashMap<>();
      params.put("placementId", placementId);
      params.put("adSource", String.valueOf(source));
      params.put("errorCode", String.valueOf(e.errorCode));
      params.put("pageId", String.valueOf(pageId));
      params.put("loadTime", String.valueOf(loadTime));
      params.put("result", "false");
      params.put("errorMessage", e.getMessage());
      AdTracker.addCommonInfo(params);
      AdTracker.report(TrackKeys.AD_LOAD, params);
      long failTime = SystemClock.elapsedRealtime() - startTime;
      // Source-specific records are sent only for sources 3, 4, 10, 11, 12, 15 and 7, the same
      // groups AdCache uses for expiry.
      if (source == 3) {
        FbRecord record = FbRecord.buildAdErrorFbRecord(pageId, source, placementId, e.errorCode, failTime);
        BusinessTracker.trackEvent(record.getCategory(), record.toHashMap());
        Logger.general("bs_track", "failNature, " + record.getCategory() + ": " + record.toString());
      } else if (source == 4 || source == 11 || source == 10 || source == 12 || source == 15) {
        AmRecord record = AmRecord.buildAdErrorAmRecord(pageId, source, placementId, e.errorCode, failTime);
        BusinessTracker.trackEvent(record.getCategory(), record.toHashMap());
        Logger.general("bs_track", "failNature, " + record.getCategory() + ": " + record.toString());
      } else if (source == 7) {
        AfRecord record = AfRecord.buildAdErrorAfRecord(pageId, source, placementId, e.errorCode, failTime);
        BusinessTracker.trackEvent(record.getCategory(), record.toHashMap());
        Logger.general("bs_track", "failNature, " + record.getCategory() + ": " + record.toString());
      }
      if (!cancelled) {
        listener.onRequestReady(AdRequest2.this);
      }
    }
  };

  AdLoader2.AdListener2<VAd> clickCallback = new AdLoader2.AdListener2() {
    @Override
    public void onClick(Object o) {
      // Routes the untyped callback to the typed overload below. Clicks and impressions are
      // applied to the built ad and are ignored before one exists.
      onClick((VAd) o);
    }

    public void onClick(VAd clicked) {
      if (ad != null) {
        ad.onClick();
      }
    }

    @Override
    public void onLoaded(Object o) {
      if (ad != null) {
        ad.recordImpression();
      }
    }
  };

  String placementId;
  Listener listener;
  int pageId;
  int position;
  int source;

  private WeakReference<Context> contextRef;
  long startTime;
  long waitDelay;
  long fetchDelay;
  boolean started = false;
  boolean loadedFromCache = false;
  Bundle extras = new Bundle();
  AdException error;

  private AdRequest2(Context context, int pageId, int source, long getDelay, long waitDelay, long ttl) {
    Logger.general("ad_sdk", "adRequest. source:" + source + " pageId:" + pageId + " getDelay:" + getDelay + " waitDelay:" + waitDelay + " ttl:" + ttl);
    this.pageId = pageId;
    this.contextRef = new WeakReference<>(context);
    this.waitDelay = waitDelay;
    this.fetchDelay = getDelay;
    this.source = source;
    this.cacheTtl = ttl;
  }

  @Override
  public void run() {
    Logger.general("ad_sdk", "get triggered. source:" + source + " pageId:" + pageId + " getDelay:" + fetchDelay + " waitDelay:" + waitDelay);
    // The waiter may post this request early while its delayed post is still queued; this flag
    // makes any second run a no-op.
    if (started) {
      return;
    }
    started = true;
    // Start time used for this request's load times and for the waiter's wait deadline.
    startTime = SystemClock.elapsedRealtime();

    boolean needReturn = false;
    VAd creative = null;
    if (cacheEnabled)
      creative = AdCache.getInstance().get(placementId, source);

    // A cache hit completes the request at once and skips the adapter; loadedFromCache feeds the
    // batch's load-from-cache flag.
    if (creative != null) {
      Logger.info("ad_sdk", "Loaded from cache. source:" + source + " pageId:" + pageId + " placementId:" + placementId);
      ad = creative;
      loadedFromCache = true;
      needReturn = true;
      notifyListener();
    }
    if (needReturn) {
      return;
    }

    if (adapter != null) {
      adapter.load(contextRef.get() != null ? contextRef.get() : AdSdk.getContext(), extras, loadCallback, clickCallback);
    } else {
      // With no adapter, the request fails at once, synchronously inside run, with error code
      // 30000.
      loadCallback.onError(extras, new AdException("null adapter", 30000));
    }
  }

  final void notifyListener() {
    if (!cancelled) {
      listener.onRequestReady(this);
    }
  }

  /**
   * Holds a request under construction; callers read request directly once it is configured.
   */
  static final class Builder {
    AdRequest2 request;

    Builder(Context context, int pageId, int source, long getDelay, long waitDelay, long ttl) {
      this.request = new AdRequest2(context, pageId, source, getDelay, waitDelay, ttl);
    }


    final Builder withAdapter(AdLoader2 adapter) {
      request.adapter = adapter;
      return this;
    }

    /**
     * Merges into the existing bundle, so repeated calls add keys; a null argument is ignored.
     */
    final Builder withExtras(Bundle args) {
      if (args != null) {
        request.extras.putAll(args);
      }
      return this;
    }

    final Builder withPlacementId(String placementId) {
      request.placementId = placementId;
      return this;
    }

    final Builder withCacheEnabled(boolean enabled) {
      request.cacheEnabled = enabled;
      return this;
    }

    final Builder withListener(Listener listener) {
      request.listener = listener;
      return this;
    }

    final Builder withPosition(int position) {
      request.position = position;
      return this;
    }
  }

  /**
   * Called on success, failure or a cache hit, and only while the request is not cancelled.
   */
  interface Listener {
    void onRequestReady(AdRequest2 request);
  }

}
