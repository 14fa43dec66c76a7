package com.taltevel.ads.internal.client;

import android.content.Context;

import org.virgo.volley.RequestQueue;
import org.virgo.volley.toolbox.ImageLoader;
import org.virgo.volley.toolbox.Volley;

/**
 * singleton Manager for Volley requests that configures and provides
 * components, such as RequestQueue and ImageLoader
 * get the request queue and image loader at anywhere
 */
public final class RequestManager {

    private static BitmapCache bitmapCache;
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    /**
     * Must be set before the first getter call; it is passed to Volley and BitmapCache.
     */
    public static Context appContext;

    /**
     * must call before use
     */
    private static void initialize() {
        // Objects are built in dependency order: queue, cache on the queue's disk cache, then
        // loader. A failure is swallowed and leaves later fields null, so the next call retries.
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(appContext, null);
            }
            if (bitmapCache == null) {
                bitmapCache = new BitmapCache(appContext, requestQueue.getCache());
            }
            if (imageLoader == null) {
                imageLoader = new ImageLoader(requestQueue, bitmapCache);
            }
        } catch (Exception e) {
            // Just Ignore This Error...
        }
    }

    public static RequestQueue getRequestQueue() {
        initialize();
        if (requestQueue != null) {
            return requestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static ImageLoader getImageLoader() {
        initialize();
        if (imageLoader != null) {
            return imageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }
}
