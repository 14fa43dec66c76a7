package com.galtavik.happy.module.game;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The page's chrome client: passes the loading progress on to the listener, which shows the
 * progress bar while the page loads and hides it at 100. The screen clears listener when it goes.
 */
public final class GameWebHelper extends WebChromeClient {

    public ProgressListener listener;

    public GameWebHelper(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener == null) return;
        listener.onVisibilityChanged(newProgress >= 100 ? View.GONE : View.VISIBLE);
        listener.onProgressChanged(newProgress);
    }
}
