package com.galtavik.happy.module.game;

/**
 * An object a web page reaches through addJavascriptInterface. detach drops its link to the
 * screen, so that calls arriving from the page after the screen is gone do nothing.
 */
public interface JsInterfaceCallback {
    void detach();
}
