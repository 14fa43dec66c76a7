/*
 * Provides one lazily started handler thread named ad_loader, whose looper runs the ad requests
 * and batch checks.
 */
package com.taltevel.ads.internal.loader;

import android.os.Handler;
import android.os.HandlerThread;

public final class LoaderThread extends HandlerThread {
    private static LoaderThread instance;
    public Handler handler;

    private LoaderThread(String name) {
        super(name);
    }

    /**
     * Synchronized so that concurrent first calls start only one thread.
     */
    public static synchronized LoaderThread getInstance() {
        if (instance == null) {
            instance = new LoaderThread("ad_loader");
            instance.start();
            instance.handler = new Handler(instance.getLooper());
        }
        return instance;
    }
}
