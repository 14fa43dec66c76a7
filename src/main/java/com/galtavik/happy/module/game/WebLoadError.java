package com.galtavik.happy.module.game;

/**
 * A page load that failed: the WebView's error code and text, and the address that failed.
 */
public final class WebLoadError {
    public final int errorCode;
    public final String description;
    public final String failingUrl;

    public WebLoadError(int errorCode, String description, String failingUrl) {
        this.errorCode = errorCode;
        this.description = description;
        this.failingUrl = failingUrl;
    }

    @Override
    public String toString() {
        return "WebLoadError{errorCode=" + errorCode + ", description=" + description + ", failingUrl=" + failingUrl + "}";
    }
}
