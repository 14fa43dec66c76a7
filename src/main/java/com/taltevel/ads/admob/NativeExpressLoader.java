/*
 * Requests an AdMob native express view, sized from the extras bundle, and returns it wrapped in a
 * VAd. That VAd's display callbacks come from the registry's controller for source 10. The view is
 * created on the calling thread but configured and loaded in a runnable posted to the main looper.
 * A VAd is built on load and built again on open; each time, the ad is classed as app install or
 * content by whether a click URL can be extracted from the view. NativeExpressCallbacks places the
 * view inside a host view and destroys it on request.
 */
package com.taltevel.ads.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.taltevel.ads.AdException;
import com.taltevel.ads.ext.AdapterRegistry;
import com.taltevel.ads.ext.NativeAdController;
import com.taltevel.ads.formats.AdType;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.formats.VNativeAdView;
import com.taltevel.ads.internal.loader2.AdLoader2;
import com.taltevel.ads.internal.utils.Logger;

public final class NativeExpressLoader implements AdLoader2<VAd> {

    @Override
    public final void load(final Context context, final Bundle extras, final AdLoader2.LoadCallback<VAd> callback,
                           final AdLoader2.AdListener2<VAd> adListener2) {
        final String unitId = extras.getString(AdMobInitializer.unitKeyName);
        if (TextUtils.isEmpty(unitId)) {
            callback.onError(extras, new AdException("no admob placement id", 30000));
            return;
        }

        // A missing width or height defaults to 0. Both must be positive for a fixed size; for
        // example, 320 by 0 still selects SMART_BANNER.
        final int width = extras.getInt(AdMobInitializer.widthKeyName, 0);
        final int height = extras.getInt(AdMobInitializer.heightKeyName, 0);
        final NativeExpressAdView adView = new NativeExpressAdView(context);

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    adView.setAdUnitId(unitId);
                    Logger.debug("ad_sdk", "admob request: width:" + width + "height：" + height);
                    if (width > 0 && height > 0) {
                        adView.setAdSize(new AdSize(width, height));
                    } else {
                        adView.setAdSize(AdSize.SMART_BANNER);
                    }
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Logger.debug("ad_sdk", "ExpressAd::onAdLoaded width: " + width + " height:" + height);
                            // An empty extracted click URL marks the ad as Content, and any other
                            // value marks it AppInstall. The same extraction is then stored as the
                            // package name.
                            VAd.AdBuilder builder = new VAd.AdBuilder().setSource(10).setAdType(TextUtils.isEmpty(AdmobClickUrlExtractor.extractClickUrl(adView)) ? AdType.Content : AdType.AppInstall);
                            // bindView and destroy behave according to whatever controller
                            // AdapterRegistry holds for source 10.
                            final NativeAdController controller = AdapterRegistry.instance.getNativeAdController(10);
                            builder.setExtAdListener(controller);
                            builder.setAdData(adView).setPackageName(AdmobClickUrlExtractor.extractClickUrl(adView));
                            VAd ad = builder.ad;
                            // Only the load callback learns of the load. The tracking listener is
                            // not told here.
                            callback.onSuccess(extras, ad);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Logger.debug("ad_sdk", "ExpressAd::onAdFailedToLoad " + errorCode + " width: " + width + " height:" + height);
                            String errMsg = "admob ad error  errorCode : " + errorCode;
                            // Load failures go only to the load callback, with the SDK error code
                            // in the message.
                            callback.onError(extras, new AdException(errMsg, 30000));
                        }

                        @Override
                        public void onAdClosed() {
                            Logger.debug("ad_sdk", "ExpressAd::onAdClosed.");
                            // Closing is only logged.
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdOpened() {
                            Logger.debug("ad_sdk", "ExpressAd::onAdOpened.");
                            super.onAdOpened();
                            // A fresh VAd is built on open, so the object passed to onClick is not
                            // the one delivered through onSuccess.
                            VAd.AdBuilder builder = new VAd.AdBuilder().setSource(10).setAdType(TextUtils.isEmpty(AdmobClickUrlExtractor.extractClickUrl(adView)) ? AdType.Content : AdType.AppInstall);
                            final NativeAdController controller = AdapterRegistry.instance.getNativeAdController(10);
                            builder.setExtAdListener(controller);
                            builder.setAdData(adView).setPackageName(AdmobClickUrlExtractor.extractClickUrl(adView));
                            VAd ad = builder.ad;
                            // Opening the ad is reported to the tracking listener as a click.
                            adListener2.onClick(ad);
                        }
                    });
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                } catch (Exception ex) {
                    // Unlike the listener paths, this wraps the caught exception itself rather
                    // than a message and code.
                    callback.onError(extras, new AdException(ex));
                }
            }
        };
        (new Handler(Looper.getMainLooper())).post(runnable);
    }

    /**
     * Display controller for native express ads. Both bindView and destroy act only when the ad
     * data is a NativeExpressAdView and ignore any other ad.
     */
    static final class NativeExpressCallbacks implements NativeAdController {

        @Override
        public final void bindView(VNativeAdView vnAdView, VAd ad) {
            if (ad == null || !(ad.adData instanceof NativeExpressAdView)) {
                return;
            }
            NativeExpressAdView adView = (NativeExpressAdView) ad.adData;
            if (adView == null) {
                return;
            }
            // A view can have only one parent, so it is detached from any earlier host before
            // being added. Binding the same ad twice moves it to the new host.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            // The ad view fills the host in both directions.
            vnAdView.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        /**
         * Rendering and hiding need no work for this kind of ad.
         */
        @Override
        public final void onRendered(VAd ad) {}

        @Override
        public final void onHidden(VAd ad) {}

        @Override
        public final void destroy(VAd ad) {
            if (ad == null || !(ad.adData instanceof NativeExpressAdView)) {
                return;
            }
            NativeExpressAdView adView = (NativeExpressAdView) ad.adData;
            if (adView == null) {
                return;
            }
            // The view is destroyed but not removed from the host it was added to.
            adView.destroy();
        }
    }
}
