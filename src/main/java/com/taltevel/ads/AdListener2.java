package com.taltevel.ads;

import com.taltevel.ads.formats.VAd;

import java.util.List;

/**
 * Result of one page load: the ads that came, or why none did. Called on the main thread.
 */
public interface AdListener2 {

    void onAdLoaded(List<VAd> ads);

    void onError(AdException error);
}
