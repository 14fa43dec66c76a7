package com.galtavik.core;

import android.os.Build;

/**
 * What this client tells its peer about itself ("ua" of the invitation and acceptance messages).
 */
public final class ClientInfo {
    /** A JSON object: the SDK and the operating system. */
    public static String userAgent = "{\"sdk\":{\"type\":\"Android\"},\"os\":{\"name\":\"Android\",\"version\":\""
            + Build.VERSION.RELEASE + "\"}}";

    private ClientInfo() {
    }
}
