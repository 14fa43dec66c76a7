package com.taltevel.ads.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.taltevel.ads.AdException;
import com.taltevel.ads.ext.AdapterRegistry;
import com.taltevel.ads.ext.NativeAdController;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.loader2.AdLoader2;

/**
 * Loads an AdMob banner. The AdView itself becomes the VAd's adData, and the renderer later
 * re-parents it into the host view.
 */
public final class AdmobBannerLoader implements AdLoader2<VAd> {
    public static String logTag = "ad_sdk";

    @Override
    public final void load(final Context context, final Bundle bundle, final LoadCallback<VAd> callback, final AdListener2<VAd> listener) {
        String idBanner = bundle.getString(AdMobInitializer.unitKeyName);
        if (TextUtils.isEmpty(idBanner)) {
            callback.onError(bundle, new AdException("no admob placement id", 30000));
            return;
        }

        // The AdView is created on the caller's thread. Configuring and loading it happens later
        // on the main looper.
        final AdView view = new AdView(context);

        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                view.setAdUnitId(idBanner);

                // A fixed size needs both width and height to be non-zero. If either is missing or
                // 0, SMART_BANNER is used. For example, w=320 and h=0 gives a smart banner.
                int w = bundle.getInt(AdMobInitializer.widthKeyName, 0);
                int h = bundle.getInt(AdMobInitializer.heightKeyName, 0);
                AdSize adSize;
                if (w == 0 || h == 0) {
                    adSize = AdSize.SMART_BANNER;
                } else {
                    adSize = new AdSize(w, h);
                }

                view.setAdSize(adSize);
                view.setAdListener(new AdListener() {
                    // This is set on the first onAdLoaded. Later loads, such as banner refreshes,
                    // do not report success again.
                    VAd loadedAd;

                    @Override
                    public final void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public final void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        String str = logTag;
                        callback.onError(bundle,
                                new AdException("admob ad error  errorCode : " + String.valueOf(i),
                                        30000));
                    }

                    @Override
                    public final void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public final void onAdOpened() {
                        super.onAdOpened();
                        String str = logTag;
                        listener.onClick(loadedAd);
                    }

                    @Override
                    public final void onAdLoaded() {
                        super.onAdLoaded();
                        if (loadedAd == null) {
                            String str = logTag;
                            // Every success reports the same AdView instance.
                            loadedAd = buildBannerAd(AdmobBannerLoader.this, view);
                            callback.onSuccess(bundle, loadedAd);
                        } else {
                            String str2 = logTag;
                        }
                    }
                });
                view.loadAd(new AdRequest.Builder().build());
            }
        });


    }

    static VAd buildBannerAd(AdmobBannerLoader admobBannerLoader, AdView adView) {
        VAd.AdBuilder builder = new VAd.AdBuilder();
        builder.setSource(12).setAdData(adView);
        // The controller is looked up with the same source id that was just set, and those two
        // values must match.
        builder.setExtAdListener(AdapterRegistry.instance.getNativeAdController(12));
        return builder.ad;
    }

    static final class AdmobBannerRenderer implements NativeAdController {
        @Override
        public final void bindView(VNativeAdView nativePartialAdView, VAd ad) {
            // Any previous parent is removed before adding the view, so the same AdView can be
            // moved between host views.
            if (ad != null && ad.adData instanceof AdView) {
                AdView adView = (AdView) ad.adData;
                if (adView != null) {
                    android.view.ViewParent parent = adView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(adView);
                    }
                    nativePartialAdView.addView(adView, new ViewGroup.LayoutParams(-1, -1));
                }
            }
        }


        @Override
        public final void destroy(VAd nativeAd) {
            // Destroys the AdView. It is not removed from its parent here.
            if (nativeAd != null && nativeAd.adData instanceof AdView) {
                AdView adView = (AdView) nativeAd.adData;
                if (adView != null)
                    adView.destroy();
            }
        }

        @Override
        public final void onRendered(VAd nativeAd) {
            if (nativeAd != null && nativeAd.source == 12) {
                ((AdView) nativeAd.adData).pause();
            }
        }

        @Override
        public final void onHidden(VAd nativeAd) {
            if (nativeAd != null && nativeAd.source == 12) {
                ((AdView) nativeAd.adData).resume();
            }
        }
    }
}
