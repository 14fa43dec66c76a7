/*
 * Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (AdMob rewarded video), which no
 * registry here serves. MobileAds.getRewardedVideoAdInstance gives one that never fills.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();

    void destroy(Context context);
}
