package com.taltevel.ads.admob;

import android.content.Context;
import android.os.Bundle;

import com.taltevel.ads.ext.AdapterFactory;
import com.taltevel.ads.ext.AdapterRegistry;
import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.loader2.AdLoader2;
import com.taltevel.ads.internal.model.AdConfig;

/**
 * Registers the AdMob adapters: native 4, native express 10, interstitial 11, banner 12 and
 * rewarded video 15, with the controllers that bind the native formats. The adapters read the unit
 * id and the size from the request extras under the keys below.
 */
public final class AdMobInitializer {

    public static final String unitKeyName = "admob_unit_id";
    public static final String widthKeyName = "admob_width";
    public static final String heightKeyName = "admob_height";

    private AdMobInitializer() {
    }

    public static void init(Context context) {
        AdapterRegistry registry = AdapterRegistry.instance;
        registry.register(4, new AdMobFactory(4), new AdmobNativeAdLoader.AdmobNativeAdRenderer());
        registry.register(10, new AdMobFactory(10), new NativeExpressLoader.NativeExpressCallbacks());
        registry.register(11, new AdMobFactory(11), null);
        registry.register(12, new AdMobFactory(12), new AdmobBannerLoader.AdmobBannerRenderer());
        registry.register(15, new AdMobFactory(15), null);
    }

    static final class AdMobFactory implements AdapterFactory {
        final int source;

        AdMobFactory(int source) {
            this.source = source;
        }

        @Override
        public AdLoader2 createAdapter(AdConfig.PlacementConfig config) {
            switch (source) {
                case 4:
                    return new AdmobNativeAdLoader(config.preloadMateriel);
                case 10:
                    return new NativeExpressLoader();
                case 11:
                    return new InterstitialLoader();
                case 12:
                    return new AdmobBannerLoader();
                case 15:
                    return new RewardedVideoLoader();
                default:
                    return null;
            }
        }

        /**
         * The placement's own size wins; otherwise the size asked for (the banner size for banners).
         */
        @Override
        public Bundle buildExtras(AdConfig.PlacementConfig config, IntPair expectedSize, IntPair bannerSize) {
            IntPair asked = source == 12 ? bannerSize : expectedSize;
            Bundle extras = new Bundle();
            extras.putString(unitKeyName, config.placementId);
            extras.putInt(widthKeyName, config.width > 0 ? config.width : asked.first);
            extras.putInt(heightKeyName, config.height > 0 ? config.height : asked.second);
            return extras;
        }
    }
}
