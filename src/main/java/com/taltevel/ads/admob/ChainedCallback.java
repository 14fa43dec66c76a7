/*
 * Passes each of six full-screen ad events to a second listener after running the inherited
 * handling. Adapters built on it can then pass SDK events on to whichever listener was registered
 * last.
 */
package com.taltevel.ads.admob;

import android.os.Bundle;

import com.taltevel.ads.FullScreenAdListener;

public class ChainedCallback extends FullScreenAdListener {

    /**
     * The downstream listener. While it is null, events stop after the inherited handling.
     */
    protected FullScreenAdListener next;

    public void setAdEventListener(FullScreenAdListener listener) {
        // Each call replaces the previous listener rather than adding another one.
        this.next = listener;
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
        if (next != null)
            next.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(String errMsg) {
        super.onAdFailedToLoad(errMsg);
        if (next != null)
            next.onAdFailedToLoad(errMsg);
    }

    @Override
    public final void onAdShown() {
        super.onAdShown();
        if (next != null)
            next.onAdShown();
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        if (next != null)
            next.onAdClicked();
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        if (next != null)
            next.onAdLoaded();
    }

    @Override
    public final void onRewarded(Bundle bundle) {
        super.onRewarded(bundle);
        if (next != null)
            next.onRewarded(bundle);
    }
}
