/*
 * Loads an AdMob rewarded video through the SDK's shared instance and reports it via the load
 * callback. A load is only attempted when AdStateHelper allows it for key 15. The placement check
 * runs on the caller's thread, and everything else runs in a runnable posted to the main looper.
 * Each load installs a new listener on the shared instance. That listener feeds the load callback,
 * the tracking listener, a RewardedVideoAdapter, the tracker and the state helper as events
 * arrive. Closing destroys the instance and reports whether a reward was granted.
 */
package com.taltevel.ads.admob;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.helper.AdStateHelper;
import com.taltevel.ads.internal.loader2.AdLoader2;
import com.taltevel.ads.internal.track.AdTracker;
import com.taltevel.ads.internal.utils.Logger;

public final class RewardedVideoLoader implements AdLoader2<VAd> {

    @Override
    public final void load(final Context context, final Bundle extras, final AdLoader2.LoadCallback<VAd> callback,
                           final AdLoader2.AdListener2<VAd> listener) {
        final String placementId = extras.getString(AdMobInitializer.unitKeyName);
        if (TextUtils.isEmpty(placementId)) {
            callback.onError(extras, new AdException("no admob placement id", 30000));
            return;
        }
        (new Handler(Looper.getMainLooper())).post(
                new Runnable() {
                    @Override
                    public void run() {
                        // When the state helper refuses, the caller gets an error and no request
                        // is made.
                        if (!AdStateHelper.isReadyToLoad(15)) {
                            String errMsg = "admob ad error  wrong readyToLoad.";
                            callback.onError(extras, new AdException(errMsg, 30000));
                            Logger.debug("ad_sdk", errMsg);
                            return;
                        }
                        try {
                            final RewardedVideoAd rewardedVideoAdInstance =
                                    MobileAds.getRewardedVideoAdInstance(context);
                            final RewardedVideoAdapter adapter = new RewardedVideoAdapter();
                            rewardedVideoAdInstance.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                // Per-load state. ad is set on a confirmed load, and rewarded
                                // turns true once a reward arrives; it is read when the ad closes.
                                VAd ad;
                                boolean rewarded = false;

                                @Override
                                public void onRewardedVideoAdLoaded() {
                                    Logger.debug("ad_sdk", "RewardedVideoAd::onRewardedVideoAdLoaded.");
                                    // If the SDK reports a load but isLoaded is false, ad stays
                                    // null and the failure branch below marks key 15 failed.
                                    if (rewardedVideoAdInstance.isLoaded()) {
                                        adapter.rewardedVideoAd = rewardedVideoAdInstance;
                                        VAd.AdBuilder builder = new VAd.AdBuilder()
                                                .setSource(15)
                                                .setAdData(adapter);
                                        ad = builder.ad;
                                    }

                                    if (ad != null) {
                                        // The caller hears of success first, then listeners
                                        // chained to the adapter, and then the state helper
                                        // records the loaded ad.
                                        callback.onSuccess(extras, ad);
                                        adapter.onAdLoaded();
                                        AdStateHelper.markLoaded(15, ad);
                                    } else {
                                        String errMsg = "admob ad error unknown reasion";
                                        callback.onError(extras, new AdException(errMsg, 30000));
                                        AdStateHelper.markFailed(15);
                                    }
                                }

                                @Override
                                public void onRewardedVideoAdOpened() {
                                    Logger.debug("ad_sdk", "RewardedVideoAd::onRewardedVideoAdOpened.");
                                    // The tracking listener's onLoaded fires when the video opens,
                                    // not when the load finishes.
                                    listener.onLoaded(ad);
                                    adapter.onAdShown();
                                }

                                @Override
                                public void onRewardedVideoStarted() {
                                    Logger.debug("ad_sdk", "RewardedVideoAd::onRewardedVideoStarted.");
                                }

                                @Override
                                public void onRewardedVideoAdClosed() {
                                    Logger.debug("ad_sdk", "RewardedVideoAd::onRewardedVideoAdClosed.");
                                    adapter.onAdClosed();
                                    // The shared instance is destroyed on close, so another video
                                    // needs a new pass through this loader.
                                    rewardedVideoAdInstance.destroy(context);
                                    // rewarded tells the tracker whether a reward came before the
                                    // close. If onRewarded never fired, false is passed.
                                    AdTracker.trackClosed(ad, rewarded);
                                    AdStateHelper.markClosed(15);
                                }

                                @Override
                                public void onRewarded(RewardItem rewardItem) {
                                    Logger.debug("ad_sdk", "RewardedVideoAd::onRewarded. type=" + rewardItem.getType() + " amount=" + rewardItem.getAmount());
                                    if (ad != null)
                                        ad.markIntervalShown();
                                    rewarded = true;
                                    // The reward goes downstream as a bundle with keys name,
                                    // amount and result. result is always true here.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", rewardItem.getType());
                                    bundle.putInt("amount", rewardItem.getAmount());
                                    bundle.putBoolean("result", true);
                                    adapter.onRewarded(bundle);
                                }

                                @Override
                                public void onRewardedVideoAdLeftApplication() {
                                    Logger.debug("ad_sdk", "RewardedVideoAd::onRewardedVideoAdLoaded.");
                                    // Leaving the application counts as the click for both the
                                    // tracking listener and the adapter.
                                    listener.onClick(ad);
                                    adapter.onAdClicked();
                                }

                                @Override
                                public void onRewardedVideoAdFailedToLoad(int error) {
                                    Logger.debug("ad_sdk", "RewardedVideoAd::onRewardedVideoAdLoaded. error_code=" + error);
                                    String errMsg = "admob ad error  errorCode : " + error;
                                    // SDK load errors go to the caller and then the adapter. The
                                    // state helper is not updated on this path.
                                    callback.onError(extras, new AdException(errMsg, 30000));
                                    adapter.onAdFailedToLoad(String.valueOf(error));
                                }

                                @Override
                                public void onRewardedVideoCompleted() {
                                }
                            });
                            AdRequest adRequest = new AdRequest.Builder().build();
                            // The placement id is passed straight to loadAd rather than set on the
                            // instance beforehand.
                            rewardedVideoAdInstance.loadAd(placementId, adRequest);
                        } catch (Exception ex) {
                            // Any exception during setup or the request becomes a generic error,
                            // and the state helper is not updated.
                            String errMsg = "admob ad error ";
                            callback.onError(extras, new AdException(errMsg, 30000));
                        }
                    }
                }
        );
    }
}
