/*
 * Keeps one loaded ad per key in a process-wide, synchronized map, so a later request for the same
 * placement and source can be served without loading again. AdRequest2 puts ads here after a
 * successful load and reads from here before starting a network load. get evicts and destroys
 * expired ads, sending a business record for some sources, and hands back an ad from a shared slot
 * carrying the caller's placement id and source. getAds collects the live ads for every placement
 * configured under a page id.
 */
package com.taltevel.ads.internal.loader;

import android.text.TextUtils;

import com.taltevel.ads.AdSdk;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.config.AdPolicyManager;
import com.taltevel.ads.internal.model.AdConfig;
import com.taltevel.ads.internal.track.business.AfRecord;
import com.taltevel.ads.internal.track.business.AmRecord;
import com.taltevel.ads.internal.track.business.BusinessTracker;
import com.taltevel.ads.internal.track.business.FbRecord;
import com.taltevel.ads.internal.utils.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdCache {
    /**
     * volatile is needed so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AdCache instance;

    /**
     * Insertion-ordered map whose override returns the LinkedHashMap default of false, so entries
     * are never evicted by size and leave only through remove, including the expiry path in get. A
     * put with an existing key replaces the older ad without destroying it.
     */
    private Map<String, VAd> cache = new LinkedHashMap<String, VAd>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, VAd> eldest) {
            return super.removeEldestEntry(eldest);
        }
    };

    private AdCache() {

    }

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    /**
     * The key comes from cacheKey, so an ad from source 20 overwrites a cached source 24 ad and
     * the other way round.
     */
    public final synchronized void put(VAd ad) {
        cache.put(cacheKey(ad.placementId, ad.source), ad);
        Logger.general("ad_sdk", "put ad to Cache:" + ad.adId + " " + ad.placementId + " " + ad.source + " " + ad);
    }

  // Sources 20/24 and 21/22 each share a single cache slot regardless of placement.
  private static String cacheKey(String placementId, int source) {
    // Other sources key on placement and source: placement "p1" with source 5 gives "p1_5", and a
    // null or empty placement gives "_5".
    return ((source == 20) || (source == 24)) ? "24" : ((source == 22) || (source == 21)) ? "21" : (TextUtils.isEmpty(placementId) ? "" : placementId) + "_" + String.valueOf(source);
  }

    public final synchronized void remove(VAd ad) {
        cache.remove(cacheKey(ad.placementId, ad.source));
        Logger.general("ad_sdk", "remove ad from Cache:" + ad.adId + " " + ad.placementId + " " + ad.source + " " + ad);
    }

    /**
     * Returns null when nothing is cached or the cached ad has expired. An expired ad is removed
     * first, then its record is sent, and it is destroyed last, so it cannot be handed out again.
     */
    public final synchronized VAd get(String placementId, int source) {
        VAd ad = cache.get(cacheKey(placementId, source));
        if (ad != null) {
            if (ad.isExpired()) {
                remove(ad);
                VAd expiredAd = ad;
                if (expiredAd != null) {
                    // Only sources 3, 4, 10, 11, 12, 15 and 7 produce an expiry record; an expired
                    // ad from any other source is removed and destroyed with no record.
                    if (expiredAd.source == 3) {
                        FbRecord record = FbRecord.buildAdExpiredFbRecord(expiredAd);
                        BusinessTracker.trackEvent(record.getCategory(), record.toHashMap());
                        Logger.general("bs_track", "expiredNature, " + record.getCategory() + ": " + record.toString());
                    } else if (expiredAd.source == 4 || expiredAd.source == 11 || expiredAd.source == 10 || expiredAd.source == 12 || expiredAd.source == 15) {
                        AmRecord record = AmRecord.buildAdExpiredAmRecord(expiredAd);
                        BusinessTracker.trackEvent(record.getCategory(), record.toHashMap());
                        Logger.general("bs_track", "expiredNature, " + record.getCategory() + ": " + record.toString());
                    } else if (expiredAd.source == 7) {
                        AfRecord record = AfRecord.buildAdExpiredAfRecord(expiredAd);
                        BusinessTracker.trackEvent(record.getCategory(), record.toHashMap());
                        Logger.general("bs_track", "expiredNature, " + record.getCategory() + ": " + record.toString());
                    }
                }
                if (ad != null) {
                    ad.destroy();
                }
                return null;
            }
            Logger.general("ad_sdk", "get ad from Cache:" + ad.adId + " " + ad.placementId + " " + ad.source + " " + ad);
            // Because of shared slots, a source 21 request may find an ad stored under source 22;
            // the ad is rebuilt with the requested placement id and source so callers and trackers
            // see their own values.
            if (ad.source != source || !TextUtils.equals(placementId, ad.placementId)) {
                Logger.general("ad_sdk", "reuse ad from Cache:" + ad.adId + " " + placementId + " " + source + " " + ad);
                ad = new VAd.AdBuilder(ad).setPlacementId(placementId).setSource(source).ad;
            }
        }
        return ad;
    }

    /**
     * Placements are visited in configured order, so the list follows that order. get's lock is
     * reentrant, and expired ads found here are evicted as a side effect. Returns an empty list
     * when the page has no zone or no placements.
     */
    public final synchronized List<VAd> getAds(int pageId) {
        List<VAd> ads = new ArrayList<>();
        AdConfig placement = AdPolicyManager.getInstance(AdSdk.getContext()).getZone(pageId);
        if (placement != null && placement.placements != null) {
            for (AdConfig.PlacementConfig config : placement.placements) {
                VAd ad = get(config.placementId, config.source);
                if (ad != null) {
                    ads.add(ad);
                }
            }
        }
        return ads;
    }
}
