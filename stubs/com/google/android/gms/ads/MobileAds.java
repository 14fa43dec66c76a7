/*
 * Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads / AdMob), which no registry
 * here serves. Its rewarded video never fills: loadAd reports ERROR_CODE_NO_FILL to the listener
 * on the main thread, and nothing is ever loaded to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {
    private MobileAds() {}

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            private RewardedVideoAdListener listener;

            @Override
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
                this.listener = listener;
            }

            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                final RewardedVideoAdListener l = listener;
                if (l != null) {
                    new Handler(Looper.getMainLooper()).post(() -> l.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
                }
            }

            @Override
            public boolean isLoaded() {
                return false;
            }

            @Override
            public void show() {}

            @Override
            public void destroy(Context context) {}
        };
    }
}
