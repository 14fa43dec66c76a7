/*
 * Plain mutable settings holder; AnalyticsTracker.init reads its apiKey, userId, channel and
 * userProperties while setting up the client.
 */
package com.taltevel.tracker.analytics;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public final class AnalyticsConfig {
    public String apiKey;
    public String userId;
    public String channel;
    public Map<String, Object> userProperties;
    public Map<String, String> headers;
    public SSLSocketFactory sslSocketFactory;
}
