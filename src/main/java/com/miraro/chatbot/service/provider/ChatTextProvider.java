package com.miraro.chatbot.service.provider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Where the help-desk service's pages are (built on the base URL the manifest's
 * "helpdesk_base_url" meta-data gives), whether the chat's start-up has loaded, and whether the
 * service answered the last request.
 */
public final class ChatTextProvider {
    private static final ChatTextProvider INSTANCE = new ChatTextProvider();

    public String baseUrl = "";
    public volatile boolean loaded;
    private volatile boolean connected = true;

    public static ChatTextProvider getInstance() {
        return INSTANCE;
    }

    /** "connect" while the service answers, "disconnect" after a request to it failed. */
    public String getConnectionStatus() {
        return connected ? "connect" : "disconnect";
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** The service URL of path, relative to the base URL. */
    public static String url(String path) {
        String base = INSTANCE.baseUrl == null ? "" : INSTANCE.baseUrl;
        return base.endsWith("/") || base.length() == 0 ? base + path : base + "/" + path;
    }

    /** The help home page: all sections. */
    public static String getDefaultUrl() {
        return url("faq/home");
    }

    public static String getSectionListUrl() {
        return url("faq/sections");
    }

    public static String getFaqListUrl() {
        return url("faq/list");
    }

    public static String getSectionUrl(String sectionId) {
        return url("faq/section?id=" + encode(sectionId));
    }

    /** One FAQ's page, "faq?id=<faqId>" (the chat's answer links have this form). */
    public static String getFaqUrl(String faqId) {
        return url("faq?id=" + encode(faqId));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
