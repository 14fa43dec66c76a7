package com.taltevel.ads.ext;

import android.os.Bundle;

import com.taltevel.ads.internal.IntPair;
import com.taltevel.ads.internal.loader2.AdLoader2;
import com.taltevel.ads.internal.model.AdConfig;

/**
 * Makes the loader for one ad source and the extras it reads from the request Bundle.
 */
public interface AdapterFactory {

    /**
     * Returns null when the source can't load for this placement.
     */
    AdLoader2 createAdapter(AdConfig.PlacementConfig config);

    /**
     * expectedSize is the size asked for the ad, bannerSize the one asked for banners; (0, 0) leaves
     * the choice to the placement or the network.
     */
    Bundle buildExtras(AdConfig.PlacementConfig config, IntPair expectedSize, IntPair bannerSize);
}
