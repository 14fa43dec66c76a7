package com.taltevel.ads.internal.helper;

import android.util.SparseArray;

import com.taltevel.ads.formats.VAd;

/**
 * Load state of sources whose network keeps one ad at a time (AdMob's rewarded video). A source
 * may load again unless it holds a loaded ad that is still valid and unshown, or its ad is on
 * screen.
 */
public final class AdStateHelper {

    private static final int IDLE = 0;
    private static final int LOADED = 1;
    private static final int SHOWING = 2;

    private static final SparseArray<Integer> states = new SparseArray<>();
    private static final SparseArray<VAd> loadedAds = new SparseArray<>();

    private AdStateHelper() {
    }

    public static synchronized boolean isReadyToLoad(int source) {
        int state = states.get(source, IDLE);
        if (state == SHOWING) {
            return false;
        }
        if (state == LOADED) {
            VAd ad = loadedAds.get(source);
            return ad == null || ad.isExpired();
        }
        return true;
    }

    public static synchronized void markLoaded(int source, VAd ad) {
        states.put(source, LOADED);
        loadedAds.put(source, ad);
    }

    public static synchronized void markShown(int source) {
        states.put(source, SHOWING);
        loadedAds.remove(source);
    }

    public static synchronized void markFailed(int source) {
        states.put(source, IDLE);
        loadedAds.remove(source);
    }

    public static synchronized void markClosed(int source) {
        states.put(source, IDLE);
        loadedAds.remove(source);
    }
}
