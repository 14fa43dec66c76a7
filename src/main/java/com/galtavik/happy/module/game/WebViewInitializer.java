package com.galtavik.happy.module.game;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Sets a WebView up for the app's web pages: JavaScript and DOM storage on, each bridge object
 * added under its name (the page calls window.<name>.<method>), and the two clients.
 */
public final class WebViewInitializer {

    private WebViewInitializer() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public static void init(WebView webView, Map<String, JsInterfaceCallback> bridges,
                            WebChromeClient chromeClient, WebViewClient viewClient) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (bridges != null) {
            for (Map.Entry<String, JsInterfaceCallback> entry : bridges.entrySet()) {
                webView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
        }
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient);
    }
}
