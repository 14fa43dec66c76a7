package com.taltevel.ads.internal.server.rtb;

import java.util.List;

/**
 * Result of an RTB request: the ads, or why none came. Called on the main thread.
 */
public interface RtbAdListener {

    void onAdsLoaded(List<RtbAd> ads);

    void onError(String msg);
}
