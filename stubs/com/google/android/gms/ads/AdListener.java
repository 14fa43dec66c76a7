/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads / AdMob), which no
 * registry here serves. The stand-in ads only ever call onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdLeftApplication() {}

    public void onAdOpened() {}

    public void onAdLoaded() {}
}
