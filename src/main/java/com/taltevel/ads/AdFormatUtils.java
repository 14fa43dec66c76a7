/*
 * Classifies a VAd by its integer source value and takes its display extension out of adData;
 * AdManager relies on these checks to decide whether and how a cached ad is shown.
 */
package com.taltevel.ads;

import com.taltevel.ads.ext.AdDisplayer;
import com.taltevel.ads.formats.VAd;

public final class AdFormatUtils {

    /**
     * A null ad gives false; besides the listed values, every banner-type source and the values 33
     * and 32 also count as full screen.
     */
    public static boolean isFullScreenAd(VAd ad) {
        boolean isFullScreenAd = false;
        if (ad != null) {
            int source = ad.source;
            isFullScreenAd = source == 11 || source == 25 || source == 17 || source == 20 || source == 22
                    || source == 18 || source == 13 || source == 8 || source == 31;
        }
        return isFullScreenAd || isBannerType(ad) || (ad != null && (ad.source == 33 || ad.source == 32));
    }

    /**
     * vAd must not be null; the result is null when adData is absent or is not an AdDisplayer.
     */
    static AdDisplayer getExtension(VAd vAd) {
        Object adData = vAd.adData;
        if (adData != null && adData instanceof AdDisplayer) {
            return (AdDisplayer)adData;
        }
        return null;
    }

    public static boolean isBannerType(VAd ad) {
        if (ad != null) {
            switch (ad.source) {
                case 15:
                case 24:
                case 21:
                case 14:
                case 19:
                case 26:
                case 28:
                    return true;
            }

        }
        return false;
    }
}
