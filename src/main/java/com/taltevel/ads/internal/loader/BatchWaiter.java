/*
 * Decides when a batch of ad requests is done and releases the thread waiting on latch. Each
 * request completion schedules run on the loader handler. run walks the remaining requests in
 * order, drops finished ones, starts idle ones early and reschedules itself for the next wait
 * deadline. The batch ends when pendingCount ads have arrived or no request remains, and every
 * leftover request is then cancelled.
 */
package com.taltevel.ads.internal.loader;

import android.os.Handler;
import android.os.SystemClock;

import com.taltevel.ads.internal.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

final class BatchWaiter implements AdRequest2.Listener, Runnable {
    List<AdRequest2> requests = new ArrayList<>();
    /**
     * Starts at the expected ad count and drops by one for each ad that arrives.
     */
    private int pendingCount = 0;
    CountDownLatch latch = new CountDownLatch(1);

    private Handler handler;

    private long startTime;

    BatchWaiter(Handler handler, long startTime, int pendingCount) {
        this.startTime = startTime;
        this.pendingCount = pendingCount;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean clear = false;
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        Logger.general("ad_sdk", "checkDelay. At:".concat(String.valueOf(elapsed)));
        Iterator<AdRequest2> iterator = requests.iterator();
        while (iterator.hasNext()) {
            AdRequest2 req = iterator.next();
            if (req.ad != null || req.error != null) {
                // Enough ads have arrived: stop waiting for the rest.
                if (req.ad != null && --pendingCount <= 0) {
                    clear = true;
                    break;
                }
                iterator.remove();
                continue;
            }
            if (!req.started) {
                handler.removeCallbacks(req);
                handler.post(req);
            }
            // Example: a request that started 100 ms into the batch with fetchDelay 100 and
            // waitDelay 2000 is waited for until elapsed time 2000. A request that has not started
            // still has startTime 0, so its deadline is far below elapsed and the walk moves on to
            // the next request.
            long last = (req.startTime - startTime) + (req.waitDelay - req.fetchDelay);
            if (elapsed >= last) {
                continue;
            }
            scheduleCheck(this, last - elapsed);
            break;
        }
        if (clear || requests.isEmpty()) {
            Logger.general("ad_sdk", "checkDelay ok.");
            handler.removeCallbacks(this);
            clearRequests(requests);
            latch.countDown();
        }
    }

    private void clearRequests(List<AdRequest2> requests) {
        Logger.general("ad_sdk", "clearRequests.");
        for (AdRequest2 request : requests) {
            handler.removeCallbacks(request);
            request.cancelled = true;
        }
    }

    @Override
    public void onRequestReady(AdRequest2 request) {
        scheduleCheck(this, 0);
    }

    /**
     * Removing first keeps at most one pending check, so the newest delay replaces any earlier
     * one.
     */
    private void scheduleCheck(BatchWaiter waiter, long delay) {
        Logger.general("ad_sdk", "post wait delay. At:".concat(String.valueOf(delay)));
        handler.removeCallbacks(waiter);
        if (delay > 0) {
            handler.postDelayed(waiter, delay);
        } else {
            handler.post(waiter);
        }
    }
}
