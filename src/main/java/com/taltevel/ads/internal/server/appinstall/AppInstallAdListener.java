package com.taltevel.ads.internal.server.appinstall;

import java.util.List;

/**
 * Result of an app-install request: the ads, or why none came. Called on the main thread.
 */
public interface AppInstallAdListener {

    void onAdsLoaded(List<AppInstallAd> ads);

    void onError(String msg);
}
