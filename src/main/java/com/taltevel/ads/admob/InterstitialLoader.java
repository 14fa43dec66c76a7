/*
 * Loads one AdMob interstitial per call and reports the outcome through the load callback. The
 * SDK's later lifecycle events go to the tracking listener and to an InterstitialAdapter, which is
 * stored as the ad's data. The placement id is read from the extras bundle, and an empty id fails
 * at once without any load being requested. Setup and loading run in a runnable posted to the main
 * looper, so results arrive asynchronously even when load is called on the main thread.
 */
package com.taltevel.ads.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.loader2.AdLoader2;
import com.taltevel.ads.internal.track.AdTracker;
import com.taltevel.ads.internal.utils.Logger;

public final class InterstitialLoader implements AdLoader2<VAd> {

    @Override
    public final void load(final Context context, final Bundle extras, final AdLoader2.LoadCallback<VAd> callback,
                           final AdLoader2.AdListener2<VAd> adListener2) {
        final String placementId = extras.getString(AdMobInitializer.unitKeyName);
        // The SDK object is created on the calling thread before the id check. It is configured
        // and loaded later, on the main thread.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        if (TextUtils.isEmpty(placementId)) {
            // Every failure path in this loader reports code 30000, so the cause is carried only
            // in the message.
            callback.onError(extras, new AdException("no admob placement id", 30000));
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    interstitialAd.setAdUnitId(placementId);
                    // If the SDK already reports loading or loaded, nothing is requested and no
                    // callback fires from this call.
                    if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                        AdRequest adRequest = new AdRequest.Builder().build();

                        final InterstitialAdapter interstitialAdapter = new InterstitialAdapter();
                        interstitialAd.setAdListener(new AdListener() {
                            // Assigned in onAdLoaded. The close, click and open handlers pass it
                            // on and see null if they fire before a successful load.
                            VAd ad;

                            @Override
                            public void onAdClosed() {
                                Logger.debug("ad_sdk", "InterstitialAd::onAdClosed.");
                                super.onAdClosed();
                                // The adapter forwards the close to its chained listener before
                                // the tracker records it as closed without reward.
                                interstitialAdapter.onAdClosed();
                                AdTracker.trackClosed(ad, false);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                Logger.debug("ad_sdk", "InterstitialAd::onAdFailedToLoad" + errorCode);
                                String errMsg = "admob ad error  errorCode : " + errorCode;
                                // The caller is told first, then the adapter, so listeners chained
                                // to the adapter see the failure after the caller does.
                                callback.onError(extras, new AdException(errMsg, 30000));
                                interstitialAdapter.onAdFailedToLoad(String.valueOf(errorCode));
                            }

                            @Override
                            public void onAdLeftApplication() {
                                Logger.debug("ad_sdk", "InterstitialAd::onAdLeftApplication.");
                                super.onAdLeftApplication();
                                // Leaving the application is the only click signal here. Both the
                                // tracking listener and the adapter record it.
                                adListener2.onClick(ad);
                                interstitialAdapter.onAdClicked();
                            }

                            @Override
                            public void onAdOpened() {
                                Logger.debug("ad_sdk", "InterstitialAd::onAdOpened.");
                                super.onAdOpened();
                                // The tracking listener's onLoaded fires when the ad opens on
                                // screen, not when the load finishes.
                                adListener2.onLoaded(ad);
                                interstitialAdapter.onAdShown();
                            }

                            @Override
                            public void onAdLoaded() {
                                Logger.debug("ad_sdk", "InterstitialAd::onAdLoaded.");
                                super.onAdLoaded();
                                // isLoaded is checked again before wrapping. If it reports false,
                                // the load is treated as failed with an empty error string.
                                if (interstitialAd.isLoaded()) {
                                    VAd.AdBuilder builder = new VAd.AdBuilder()
                                            .setAdData(interstitialAdapter).setSource(11);
                                    ad = builder.ad;
                                    // The adapter receives the SDK ad before the caller hears of
                                    // success, so a show issued from onSuccess finds it already
                                    // set.
                                    interstitialAdapter.interstitialAd = interstitialAd;
                                    callback.onSuccess(extras, ad);
                                    interstitialAdapter.onAdLoaded();
                                } else {
                                    String errMsg = "admob ad error unknown reasion";
                                    callback.onError(extras, new AdException(errMsg, 30000));
                                    interstitialAdapter.onAdFailedToLoad("");
                                }
                            }
                        });
                        interstitialAd.loadAd(adRequest);
                    }
                } catch (Exception ex) {
                    // Any exception during setup or the request is reported as a generic error,
                    // and its details are not passed on.
                    String errMsg = "admob ad error ";
                    callback.onError(extras, new AdException(errMsg, 30000));
                }
            }
        };
        (new Handler(Looper.getMainLooper())).post(runnable);
    }
}
