package com.miraro.chatbot.g;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The help desk's start-up: a(callback) asks to be told, on the main thread, once the help desk
 * has started (ChatLauncher.init has read its settings and refreshed the FAQs from the service);
 * when it already has, the callback runs at once.
 */
public final class a_2 {
    /** Told once the help desk has started. */
    public interface b_2 {
        void a();
    }

    private static final List<b_2> waiting = new ArrayList<>();
    private static boolean ready;

    public static void a(b_2 callback) {
        synchronized (a_2.class) {
            if (!ready) {
                waiting.add(callback);
                return;
            }
        }
        post(callback);
    }

    public static synchronized boolean isReady() {
        return ready;
    }

    /** Marks the help desk started and tells everyone waiting. */
    public static void onReady() {
        List<b_2> callbacks;
        synchronized (a_2.class) {
            ready = true;
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (b_2 callback : callbacks) post(callback);
    }

    private static void post(final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a();
            }
        });
    }
}
