/*
 * Base for full-screen ad callbacks whose default methods only log, so callers override just the
 * events they need; FullScreenListenerProxy calls these defaults before forwarding.
 */
package com.taltevel.ads;

import android.os.Bundle;

import com.taltevel.ads.internal.utils.Logger;

public abstract class FullScreenAdListener {
    // 广告被关闭
    public void onAdClosed() {
        Logger.debug("VFullScreenAdListener.onAdClosed");
    }
    // 广告加载失败
    public void onAdFailedToLoad(String errorCode) {
        // The proxy in AdManager does not override this method, so a caller's override is not
        // reached through that proxy.
        Logger.debug("VFullScreenAdListener.onAdFailedToLoad");

    }
    // 广告展示成功
    public void onAdShown() {
        Logger.debug("VFullScreenAdListener.onAdShown");

    }
    // 广告被点击
    public void onAdClicked() {
        Logger.debug("VFullScreenAdListener.onAdClicked");

    }

    // 广告数据返回
    public void onAdLoaded() {
        Logger.debug("VFullScreenAdListener.onAdLoaded");
    }

    // 广告激励
    public void onRewarded(Bundle bundle) {
        Logger.debug("VFullScreenAdListener.onRewarded");
    }
}
