/*
 * Holds one loaded native ad's content and state, and records what happens to it. recordImpression
 * and onClick each do their tracking once per ad. That tracking means reporting events, dropping
 * the ad from AdCache, updating show-interval preferences and building business records whose
 * fields depend on the numeric source. destroy hands the ad back to the external controller on the
 * main thread, but only once it has been shown or clicked or has outlived validDuration. Instances
 * are created only through AdBuilder, which fills the fields by chained setters.
 */
package com.taltevel.ads.formats;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.taltevel.ads.AdFormatUtils;
import com.taltevel.ads.AdSdk;
import com.taltevel.ads.NativeAdListener2;
import com.taltevel.ads.ext.NativeAdController;
import com.taltevel.ads.internal.AdPrefs;
import com.taltevel.ads.internal.config.AdPolicyManager;
import com.taltevel.ads.internal.loader.AdCache;
import com.taltevel.ads.internal.multiprocesspreferences.MultiProcessPreferences;
import com.taltevel.ads.internal.server.appinstall.AppInstallAd;
import com.taltevel.ads.internal.track.AdTracker;
import com.taltevel.ads.internal.track.TrackKeys;
import com.taltevel.ads.internal.track.business.AdRecord;
import com.taltevel.ads.internal.track.business.AfRecord;
import com.taltevel.ads.internal.track.business.AmRecord;
import com.taltevel.ads.internal.track.business.BusinessTracker;
import com.taltevel.ads.internal.track.business.EventTracker;
import com.taltevel.ads.internal.track.business.FbRecord;
import com.taltevel.ads.internal.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VAd {
    @SuppressWarnings("WeakerAccess")
    public
    NativeAdController extAdListener;
    @SuppressWarnings("WeakerAccess")
    public NativeAdListener2 adListener;
    /**
     * Set at most once, by destroyTask, so extAdListener.destroy runs a single time even when
     * destroy is called repeatedly.
     */
    AtomicBoolean destroyedFlag = new AtomicBoolean(false);
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs on the main looper. If the ad has not been clicked, shown or expired, it does nothing
     * and leaves destroyedFlag false, so a later destroy call can still complete the release.
     */
    private Runnable destroyTask = new Runnable() {
        @Override
        public void run() {
            if (clicked || impressed || isExpired()) {
                try {
                    if (destroyedFlag.compareAndSet(false, true)) {
                        Logger.debug("ad_sdk", "Ad destroy:" + adId + " placementId:" + placementId + " source:" + source);
                        if (extAdListener != null) {
                            extAdListener.destroy(VAd.this);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    };

    public Uri imageUri;
    public Uri coverUri;
    public String placementId = "";

    String title;
    float rating;
    String callToAction;
    String description;
    /**
     * Guards markIntervalShown so a banner ad saves its show time once.
     */
    private boolean intervalCounted;

    public int adId;

    public int source;

    public AdType adType;

    public String packageName;

    public String contentId;

    public String videoUrl;
    /**
     * 广告开始展现时间(ms)
     */
    public long impressionTime;

    public long timestamp;
    public boolean expired;

    /**
     * 广告是否已点击
     */
    public boolean clicked;
    /**
     * 广告是否已展示
     */
    public boolean impressed;

    public boolean loaded;
    public int state;
    public boolean valid;
    public Object adData;

    public long startTime;
    public long endTime;
    /**
     * create time
     */
    private long createdTime;
    /**
     * 有效时长
     */
    public long validDuration;

    /**
     * Starts the validity window. createdTime uses the elapsedRealtime clock, the same clock
     * isExpired and the impression delay use, so wall-clock changes do not shift them.
     */
    private VAd() {
        createdTime = SystemClock.elapsedRealtime();
    }

    // 是否过期
    public boolean isExpired() {
        // validDuration defaults to 0 and AdBuilder has no setter for it, so unless it is assigned
        // directly the ad counts as expired one millisecond after creation. Example: created at
        // 10000 with validDuration 60000, it is expired from 70001 on.
        return SystemClock.elapsedRealtime() > createdTime + validDuration;
    }

    public void destroy() {
        if (destroyedFlag.get()) {
            return;
        }
        // Removing before posting keeps at most one pending destroyTask, so several destroy calls
        // in a row lead to a single check on the main thread.
        this.handler.removeCallbacks(this.destroyTask);
        this.handler.post(this.destroyTask);
        // The app listener is dropped right away, before the posted task runs, so no later
        // impression or click callback reaches it.
        this.adListener = null;
    }

    public void recordImpression() {
        // Only the first call per ad records anything; later calls return here.
        if (impressed) return;
        Logger.debug("ad_sdk", "onImpression:" + adId + " placementId:" + placementId + " source:" + source);
        impressed = true;
        impressionTime = SystemClock.elapsedRealtime();
        // Interval 展示时间
        if (AdFormatUtils.isBannerType(this)) {
            Logger.debug("ad_sdk", "激励视频展示，保存当前展示时间，一天内展示次数");

            AdPrefs prefs = AdPrefs.getInstance(AdSdk.getContext());
            SharedPreferences.Editor editor = MultiProcessPreferences.getInstance()
                    .getSharedPreferences(prefs.context, "interval").edit();
            editor.putLong(AdPrefs.buildIntervalKey(this.source, this.placementId), System.currentTimeMillis());
            editor.apply();

            // 一天内展示次数+1
            AdPrefs countPrefs = AdPrefs.getInstance(AdSdk.getContext());
            SharedPreferences preferences = MultiProcessPreferences.getInstance()
                    .getSharedPreferences(countPrefs.context, "interval");
            SharedPreferences.Editor countEditor = preferences.edit();
            // A missing key reads as 0, so the first impression for a placement stores 1.
            int count = preferences.getInt(AdPrefs.buildCountKey(this.source, this.placementId), 0);
            countEditor.putInt(AdPrefs.buildCountKey(this.source, this.placementId), count + 1);
            countEditor.apply();
        } else {
            AdPrefs.getInstance(AdSdk.getContext()).saveShowTime(adId, System.currentTimeMillis());
            AdPrefs.getInstance(AdSdk.getContext()).saveSkipCount(adId);
        }

        // Delay from creation to first impression on the same clock, e.g. created at 5000 and
        // shown at 7500 gives 2500.
        long impressTime = impressionTime - this.createdTime;

        Map<String, String> pt = new HashMap<>();
        pt.put("impressiontime", String.valueOf(impressTime));
        AdTracker.addAdInfo(pt, this);
        pt.put("videourl", videoUrl);
        AdTracker.addVideoInfo(pt, this);
        AdTracker.addCommonInfo(pt);
        AdTracker.report(TrackKeys.IMPRESSION, pt);
        // Removed from AdCache after the first impression; onClick does the same after the first
        // click.
        AdCache.getInstance().remove(this);
        if (adListener != null) {
            adListener.onVNativeAdImpression(this);
        }

        String adId = String.valueOf(this.adId);
        String version = String.valueOf(AdPolicyManager.getInstance(AdSdk.getContext()).getVersion());

        final AdRecord.Builder ab = new AdRecord.Builder();
        ab.adId = adId;
        ab.impressed = true;
        ab.version = version;
        ab.packageName = packageName;
        ab.source = String.valueOf(source);
        // Event type 1 marks an impression record; onClick builds the same record with type 2.
        ab.eventType = "1";

        Logger.debug("ad_sdk", "packageName----------------------- : " + packageName);

        if (adType != null) {
            ab.adTypeCode = String.valueOf(adType.ordinal);
        }

        // Sources 4, 10, 11, 12 and 15 put the placement in placementIdAlt, and source 3 puts it
        // in placementId. Source 7 reads the content id and extra info from adData, which must
        // then be an AppInstallAd or the cast throws ClassCastException. Other sources send
        // neither.
        if (this.source == 11
                || this.source == 10
                || this.source == 4
                || this.source == 12
                || this.source == 15
                ) {
            ab.placementIdAlt = this.placementId;
        } else if (this.source == 3) { //facebook
            ab.placementId = this.placementId;
        } else if (this.source == 7) {
            AppInstallAd adData = (AppInstallAd) this.adData;
            ab.contentId = adData.getContentId();
            ab.clicked = adData.getExtraInfo();
        }
        AdRecord trackRecord = ab.build();
        BusinessTracker.trackEvent(trackRecord.getCategory(), trackRecord.toHashMap());
        Logger.debug("bs_track", trackRecord.getCategory() + ": " + trackRecord.toString());


        // A second, source-specific show record follows, using the same source groups as above;
        // sources outside them get only the AdRecord.
        if (this.source == 3) {
            final FbRecord fbRecord = FbRecord.buildAdShowFbRecord(this);
            BusinessTracker.trackEvent(fbRecord.getCategory(), fbRecord.toHashMap());
            Logger.debug("bs_track", "showNature, " + fbRecord.getCategory() + ": " + fbRecord.toString());
        } else if (this.source == 4
                || this.source == 11
                || this.source == 10
                || this.source == 12
                || this.source == 15
                ) {
            final AmRecord amRecord = AmRecord.buildAdShowAmRecord(this);
            BusinessTracker.trackEvent(amRecord.getCategory(), amRecord.toHashMap());
            Logger.debug("bs_track", "showNature, " + amRecord.getCategory() + ": " + amRecord.toString());
        } else if (this.source == 7) {
            final AfRecord afRecord = AfRecord.buildAdShowAfRecord(this);
            BusinessTracker.trackEvent(afRecord.getCategory(), afRecord.toHashMap());
            Logger.debug("bs_track", "showNature, " + afRecord.getCategory() + ": " + afRecord.toString());
        }
    }

    public void onClick() {
        Logger.debug("ad_sdk", "onClick:" + adId + " placementId:" + placementId + " source:" + source);
        // The listener hears every click, including repeats, while everything below the clicked
        // check runs only for the first one.
        if (adListener != null) {
            adListener.onVNativeAdClick(this);
        }
        if (clicked) return;
        clicked = true;

        // Measured from impressionTime; if no impression was recorded it is still 0, so the value
        // becomes the whole elapsed time since boot.
        long clickTime = SystemClock.elapsedRealtime() - this.impressionTime;

        Map<String, String> pt = new HashMap<>();
        pt.put("clicktime", String.valueOf(clickTime));
        AdTracker.addAdInfo(pt, this);
        pt.put("videourl", videoUrl);
        AdTracker.addVideoInfo(pt, this);
        AdTracker.addCommonInfo(pt);
        AdTracker.report(TrackKeys.CLICK, pt);
        AdCache.getInstance().remove(this);

        // BS TRACK
        EventTracker.track(this, "", "", System.currentTimeMillis());

        String version = String.valueOf(AdPolicyManager.getInstance(AdSdk.getContext()).getVersion());
        String adId = String.valueOf(this.adId);
        // The business record's click time is wall-clock milliseconds, unlike clickTime above,
        // which is a duration on elapsedRealtime.
        long t2 = System.currentTimeMillis();

        // business track
        final AdRecord.Builder ab = new AdRecord.Builder();
        ab.version = version;
        ab.adId = adId;
        ab.source = String.valueOf(source);
        ab.eventType = "2";

        ab.packageName = packageName;
        ab.clickTime = t2;

        if (this.adType != null) {
            ab.adTypeCode = String.valueOf(adType.ordinal);
        }

        // Same source grouping as in recordImpression, with the same AppInstallAd requirement for
        // source 7.
        if (this.source == 11
                || this.source == 10
                || this.source == 4
                || this.source == 12
                || this.source == 15
                ) {
            ab.placementIdAlt = this.placementId;
        } else if (this.source == 3) { //facebook
            ab.placementId = this.placementId;
        } else if (this.source == 7) {
            AppInstallAd adData = (AppInstallAd) this.adData;
            ab.contentId = adData.getContentId();
            ab.clicked = adData.getExtraInfo();
        }

        AdRecord trackRecord = ab.build();
        BusinessTracker.trackEvent(trackRecord.getCategory(), trackRecord.toHashMap());

        Logger.debug("bs_track", trackRecord.getCategory() + ": " + trackRecord.toString());

    }



    public void markIntervalShown() {
        // For non-banner ads nothing is saved and the flag stays false, so every call runs the
        // type check again.
        if (intervalCounted) return;
        // Unlike the banner branch of recordImpression, this saves under adId through saveShowTime
        // and saveSkipCount, and it does not depend on impressed.
        if (AdFormatUtils.isBannerType(this)) {
            intervalCounted = true;
            // Interval 展示时间
            AdPrefs.getInstance(AdSdk.getContext()).saveShowTime(adId, System.currentTimeMillis());
            AdPrefs.getInstance(AdSdk.getContext()).saveSkipCount(adId);
        }
    }

    /**
     * Fills a VAd through chained setters; the result is read from the public ad field, as there
     * is no separate build step.
     */
    public static final class AdBuilder {
        public VAd ad;

        /**
         * Wraps an existing ad so further setters change it in place.
         */
        public AdBuilder(VAd thiz) {
            ad = thiz;
        }

        public AdBuilder() {
            // A new ad starts its validity window here, when the builder is created.
            ad = new VAd();
        }

        public AdBuilder setSource(int source) {
            ad.source = source;
            return this;
        }

        public AdBuilder setAdType(AdType adType) {
            ad.adType = adType;
            return this;
        }

        public AdBuilder setContentId(String contentId) {
            ad.contentId = contentId;
            return this;
        }

        public AdBuilder setImageUri(Uri imageUri) {
            ad.imageUri = imageUri;
            return this;
        }

        public AdBuilder setTitle(String title) {
            ad.title = title;
            return this;
        }

        public AdBuilder setCoverUri(Uri coverUri) {
            ad.coverUri = coverUri;
            return this;
        }

        public AdBuilder setCallToAction(String callToAction) {
            ad.callToAction = callToAction;
            return this;
        }

        public AdBuilder setDescription(String description) {
            ad.description = description;
            return this;
        }

        public AdBuilder setAdData(Object adData) {
            ad.adData = adData;
            return this;
        }

        public AdBuilder setAdListener(NativeAdListener2 listener) {
            ad.adListener = listener;
            return this;
        }

        public AdBuilder setAdId(int id) {

            ad.adId = id;
            return this;
        }

        public AdBuilder setPlacementId(String pid) {

            ad.placementId = pid;
            return this;
        }

        public AdBuilder setPackageName(String pkgName) {
            ad.packageName = pkgName;
            return this;
        }

        public AdBuilder setExtAdListener(NativeAdController extAdListener) {
            ad.extAdListener = extAdListener;
            return this;
        }

        public AdBuilder setRating(float rating) {
            ad.rating = rating;
            return this;
        }
    }

}
