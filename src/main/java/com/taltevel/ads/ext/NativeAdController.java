package com.taltevel.ads.ext;

import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.formats.VNativeAdView;

/**
 * Binds an ad network's native ad into a VNativeAdView and releases it. VNativeAdView tells it when
 * the bound ad comes on screen and leaves it.
 */
public interface NativeAdController {

    void bindView(VNativeAdView view, VAd ad);

    void destroy(VAd ad);

    void onRendered(VAd ad);

    void onHidden(VAd ad);
}
