package com.galtavik.happy.module.game;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page's view client: tells the callback when a page starts and finishes loading and when the
 * main page fails to load. The screen clears callback when it goes.
 */
public final class GameWebChromeHelper extends WebViewClient {

    public interface WebLoadCallback {
        void onLoadStarted(String fromUrl);

        void onLoadFinished(String fromUrl);

        void onLoadError(WebLoadError error);
    }

    public WebLoadCallback callback;

    public GameWebChromeHelper(WebLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (callback != null) {
            callback.onLoadStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (callback != null) {
            callback.onLoadFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (callback != null) {
            callback.onLoadError(new WebLoadError(errorCode, description, failingUrl));
        }
    }
}
