package com.taltevel.ads.internal.server.appinstall;

import android.content.Context;

import com.taltevel.ads.AdSdk;
import com.taltevel.ads.internal.server.AdServerRequest;
import com.taltevel.ads.internal.server.model.AdContent;
import com.taltevel.ads.internal.server.model.AdOffer;
import com.taltevel.ads.internal.urlcache.UrlConfigManager;

import org.virgo.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * An app-install ad from the SDK's own ad server. A new instance carries the loader that asks the
 * server; each offer that comes back becomes an AppInstallAd holding its content and the page it
 * was loaded for.
 */
public final class AppInstallAd {

    public final Loader loader;
    public AdContent data;
    private int pageId;

    public AppInstallAd(Context context) {
        this.loader = new Loader(context);
    }

    AppInstallAd(Context context, AdContent data, int pageId) {
        this(context);
        this.data = data;
        this.pageId = pageId;
    }

    public String getContentId() {
        return data != null ? data.contentId : "";
    }

    public String getCallToAction() {
        return data != null ? data.callToAction : "";
    }

    public float getRating() {
        return data != null ? data.rating : 0f;
    }

    public String getPackageName() {
        return data != null ? data.packageName : "";
    }

    public int getAdId() {
        return pageId;
    }

    public String getImageUrl() {
        return data != null ? data.imageUrl : "";
    }

    public String getCoverUrl() {
        return data != null ? data.coverUrl : "";
    }

    /**
     * The click URL, reported with the ad's impressions and clicks.
     */
    public String getExtraInfo() {
        return data != null ? data.clickUrl : "";
    }

    public static final class Loader extends AdServerRequest {
        public AppInstallAdListener listener;
        private final Context context;
        private int pageId;

        Loader(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Asks the server for count ads of the given source for the page.
         */
        public void load(int count, int pageId, int source) {
            this.pageId = pageId;
            requestAds(source, count, pageId);
        }

        @Override
        public void onError(VolleyError error) {
            if (listener != null) {
                listener.onError(error != null ? error.toString() : "no fill");
            }
        }

        @Override
        protected String getRequestUrl() {
            return UrlConfigManager.getUrl(AdSdk.API_APP_INSTALL_ADS);
        }

        @Override
        protected void onAdsLoaded(List<AdOffer> offers) {
            List<AppInstallAd> ads = new ArrayList<>();
            for (AdOffer offer : offers) {
                ads.add(new AppInstallAd(context, AdContent.fromOffer(offer), pageId));
            }
            if (listener != null) {
                listener.onAdsLoaded(ads);
            }
        }
    }
}
