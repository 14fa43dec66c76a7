package com.taltevel.ads.ext;

import android.content.Context;

import com.taltevel.ads.FullScreenAdListener;
import com.taltevel.ads.formats.VAd;

/**
 * Payload of a full-screen ad that knows how to show itself. Its events go to the listener set.
 */
public interface AdDisplayer {

    void setAdEventListener(FullScreenAdListener listener);

    /**
     * Returns whether the ad was shown.
     */
    boolean show(Context context, VAd ad);
}
