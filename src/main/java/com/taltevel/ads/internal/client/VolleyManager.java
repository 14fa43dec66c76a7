/*
 * Lazily builds a process-wide Volley request queue whose HTTPS connections use the
 * certificate-based socket factory, plus a bitmap cache and image loader on top of it. init must
 * run first to record the application context and certificate sources. getRequestQueue then builds
 * whatever is missing and throws if the queue could not be created.
 */
package com.taltevel.ads.internal.client;

import android.content.Context;

import org.virgo.volley.RequestQueue;
import org.virgo.volley.toolbox.HurlStack;
import org.virgo.volley.toolbox.ImageLoader;
import org.virgo.volley.toolbox.Volley;

/**
 * singleton Manager for Volley requests that configures and provides
 * components, such as RequestQueue and ImageLoader
 * get the request queue and image loader at anywhere
 */
public final class VolleyManager {

    private static BitmapCache bitmapCache;
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    private static String certificateAssetPath;
    private static String certificateBase64;
    private static Context appContext;

    private static CertificateSslFactory config;

    /**
     * must be called at first
     */
    public static void init(Context context, String assetPath, String base64Cert) {
        // Keeping the application context means the static field does not hold an activity.
        appContext = context.getApplicationContext();
        certificateAssetPath = assetPath;
        certificateBase64 = base64Cert;
    }

    /**
     * must call before use
     */
    private static void initialize(){
        try {
            if (requestQueue == null) {
                // If the socket factory cannot be built, the exception is printed below and the
                // queue stays null, so each later call tries again.
                requestQueue = Volley.newRequestQueue(appContext, new HurlStack(null, getConfig().createSocketFactory()));
            }
            if (bitmapCache == null) {
                bitmapCache = new BitmapCache(appContext, requestQueue.getCache());
            }
            if (imageLoader == null) {
                imageLoader = new ImageLoader(requestQueue, bitmapCache);
            }
        }catch (Exception e){
            e.printStackTrace();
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

    /**
     * Synchronized so concurrent first calls create one factory; the instance is kept even when
     * its key store is null.
     */
    public synchronized static CertificateSslFactory getConfig() {
        if ( config == null ) {
            config = new CertificateSslFactory(appContext, certificateAssetPath, certificateBase64);
        }

        return config;
    }


}
