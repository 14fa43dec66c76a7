/*
 * Object the web page calls under the name jsInteractive; each JavascriptInterface method forwards
 * to an ActivityPageListener, and logEvent also parses a parameter string for EventTracker. These
 * methods run on a WebView-owned thread rather than the UI thread, so the listener is responsible
 * for switching threads. After detach clears the listener, every call does nothing except
 * logEvent's tracking.
 */
package com.galtavik.happy.module.activities.pages;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.galtavik.happy.module.game.JsInterfaceCallback;
import com.galtavik.happy.module.track.EventTracker;

import java.util.HashMap;
import java.util.Map;

public final class JsBridge implements JsInterfaceCallback {

    /**
     * Not final so detach can clear it; every method null-checks it before forwarding.
     */
    private ActivityPageListener listener;

    public JsBridge(ActivityPageListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public final void closePager() {
        if (listener != null) {
            listener.closePage();
        }
    }

    @JavascriptInterface
    public final void enterEventDetails(String url) {
        if (listener != null) {
            listener.openEventDetails(url);
        }
    }

    @JavascriptInterface
    public final void jumpPersonDetail(String userID) {
        if (listener != null) {
            listener.openUserDetail(userID);
        }
    }

    @JavascriptInterface
    public final void jumpMain() {
        if (listener != null) {
            listener.jumpToMain();
        }
    }

    @JavascriptInterface
    public final void jumpOnlineUser() {
        if (listener != null) {
            listener.jumpToOnlineUsers();
        }
    }

    @JavascriptInterface
    public final void logEvent(String name, String pareString) {
        Map<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(pareString)) {
                String[] pairs = pareString.split(";");
                if (pairs.length > 0) {
                    for (String s : pairs) {
                        String[] pare = s.split(":");
                        if (pare.length == 2) {
                            params.put(pare[0], pare[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignored
        }

        EventTracker.trackSendEventWithMap(name, params);

        // Every logged event notifies the listener, which the activity uses for its one-time
        // interactive timing.
        if (listener != null) {
            listener.onEventLogged();
        }
    }

    @JavascriptInterface
    public final void loadError() {
        if (listener != null) {
            listener.showLoadError();
        }
    }

    @Override
    public final void detach() {
        listener = null;
    }
}
