package com.taltevel.ads;

import com.taltevel.ads.formats.VAd;

/**
 * Hears the first impression of an ad and each of its clicks.
 */
public interface NativeAdListener2 {

    void onVNativeAdImpression(VAd vAd);

    void onVNativeAdClick(VAd vAd);
}
