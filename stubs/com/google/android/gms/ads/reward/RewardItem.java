/*
 * Stand-in for com.google.android.gms.ads.reward.RewardItem (AdMob rewarded video), which no
 * registry here serves.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
