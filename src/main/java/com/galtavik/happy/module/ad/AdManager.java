/*
 * Process-wide singleton that subscribes once, at construction, to the external ads library's load
 * events and fans each result out to registered AdCallbacks. Library callbacks are posted to the
 * main looper, so every AdCallback method runs on the main thread. The callbacks list is guarded
 * by lock for both registration and notification.
 */
package com.galtavik.happy.module.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.taltevel.ads.AdException;
import com.taltevel.ads.AdListener2;
import com.taltevel.ads.formats.VAd;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 广告管理都放这里
 */
public class AdManager {

    private static AdManager instance;
    public List<AdCallback> callbacks;
    /**
     * Shared monitor for callbacks; notification holds it while calling out, so a slow callback
     * delays addCallback on other threads.
     */
    public final Object lock;
    private Handler mainHandler;

    /**
     * Synchronized on the class, so concurrent first calls build at most one instance and register
     * one library listener.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null)
                    instance = new AdManager();
            }
        }
        return instance;
    }

    private AdManager() {
        callbacks = new ArrayList<>();
        lock = new Object();
        // Main-looper handler that moves library callbacks onto the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());

        // Registered in the constructor, which runs once, so the library listener is added a
        // single time.
        com.taltevel.ads.AdManager.addLoadListener(1, new AdListener2() {
            @Override
            public void onAdLoaded(List<VAd> list) {
                mainHandler.post(() -> notifyAdLoaded(list));
            }

            @Override
            public void onError(AdException e) {
                new StringBuilder("onError:").append(Log.getStackTraceString(e));
                mainHandler.post(() -> notifyAdError(e));
            }
        });
    }

    public final void addCallback(AdCallback callback) {
        synchronized (lock) {
            // Duplicates, judged by equals, are ignored; callbacks are notified in the order they
            // were first added.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    private void notifyAdError(AdException e) {
        synchronized (lock) {
            // Runs on the main thread via mainHandler; every callback receives the same exception
            // object.
            for (AdCallback callback : callbacks) {
                callback.onAdError(e);
            }
        }
    }

    private void notifyAdLoaded(List<VAd> list) {
        synchronized (lock) {
            // Every registered callback receives the same list instance.
            for (AdCallback callback : callbacks) {
                callback.onAdLoaded3(list);
            }
        }
    }

    public interface AdCallback {
        void onAdError(AdException e);

        void onAdLoaded3(List<VAd> list);

    }


}
