package com.taltevel.ads.internal.server.rtb;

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
 * An ad won by real-time bidding on the SDK's own ad server. A new instance carries the loader
 * that asks the server; each offer that comes back becomes an RtbAd holding its content.
 */
public final class RtbAd {

    public final Loader loader;
    public AdContent data;

    public RtbAd(Context context) {
        this.loader = new Loader(context);
    }

    RtbAd(Context context, AdContent data) {
        this(context);
        this.data = data;
    }

    public static final class Loader extends AdServerRequest {
        public RtbAdListener listener;
        private final Context context;

        Loader(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * Asks the server for count ads of the given type for the slot index.
         */
        public void load(int count, int index, int adType) {
            requestAds(adType, count, index);
        }

        @Override
        public void onError(VolleyError error) {
            if (listener != null) {
                listener.onError(error != null ? error.toString() : "no fill");
            }
        }

        @Override
        protected String getRequestUrl() {
            return UrlConfigManager.getUrl(AdSdk.API_RTB_ADS);
        }

        @Override
        protected void onAdsLoaded(List<AdOffer> offers) {
            List<RtbAd> ads = new ArrayList<>();
            for (AdOffer offer : offers) {
                ads.add(new RtbAd(context, AdContent.fromOffer(offer)));
            }
            if (listener != null) {
                listener.onAdsLoaded(ads);
            }
        }
    }
}
