/*
 * Routes lifecycle events to TrumpetQueueView: ON_START calls start, ON_STOP calls stop, and every
 * other event does nothing.
 */
package com.galtavik.happy.module.notify;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class TrumpetQueueView_LifecycleAdapter implements GeneratedAdapter {

    final TrumpetQueueView view;

    TrumpetQueueView_LifecycleAdapter(TrumpetQueueView view) {
        this.view = view;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The view declares only ON_START and ON_STOP handlers, so the ON_ANY pass returns at
        // once.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, a method runs only if approveCall accepts its name with 1, so the
            // same method is not called twice for one event; without a logger it always runs.
            if (!hasLogger || logger.approveCall("start", 1)) {
                view.start();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stop", 1)) {
                view.stop();
            }
            return;
        }

    }
}
