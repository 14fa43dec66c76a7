/*
 * Collects the outcome of one ad request for a waiting caller thread. The request side calls
 * onRequestReady, which stores an ad or an error, or a timeout error if the callback came after
 * the request's waitDelay. Each such call counts down a latch sized to the expected ad count.
 * awaitResults blocks on that latch with a timeout, then returns a copy of the ads, rethrows the
 * stored error, or throws TimeoutException when nothing arrived.
 */
package com.taltevel.ads.internal.loader;

import com.taltevel.ads.AdException;
import com.taltevel.ads.formats.VAd;
import com.taltevel.ads.internal.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 串行请求
 */
public final class SerialFuture implements AdRequest2.Listener, Future {

    /**
     * Starts at the expected ad count and drops by one per callback, so a wait without timeout
     * needs that many callbacks to end.
     */
    private final CountDownLatch latch;
    private boolean resultReceived = false;
    /**
     * Accessed under its own lock, as callbacks may arrive while another thread is copying it.
     */
    private List<VAd> results = new ArrayList<>();
    /**
     * A stored error takes priority over collected ads, because waitForResults checks it first; a
     * later failing callback overwrites an earlier one.
     */
    private AdException exception;
    private long startTime;

    public SerialFuture(int expectedCount, long startTime) {
        this.latch = new CountDownLatch(expectedCount);
        this.startTime = startTime;
    }

    @Override
    public final void onRequestReady(AdRequest2 request) {
        long waitDelay = request.waitDelay;
        long time = System.currentTimeMillis() - startTime;
        VAd ad = request.ad;
        // Example: with waitDelay 3000, a callback arriving 3500 ms after startTime stores a
        // TimeOut error even if it carries an ad.
        if (time > waitDelay) {
            Logger.debug("ad_sdk", "SerialFuture  超时时间之外");
            exception = new AdException("TimeOut");
        } else {
            Logger.debug("ad_sdk", "SerialFuture  超时时间之内");
            if (ad != null) {
                Logger.debug("ad_sdk", "SerialFuture  结果有效");
                resultReceived = true;
                synchronized (results) {
                    results.add(ad);
                }
            } else {
                Logger.debug("ad_sdk", "SerialFuture  结果无效");
                exception = request.error;
            }
        }
        // Counted down on every path, including late and failed callbacks.
        latch.countDown();
    }

    /**
     * Future method
     */
    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return getResults();
    }

    /**
     * Future method
     */
    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return awaitResults(timeout, unit);
    }


    private List<VAd> getResults() throws InterruptedException, ExecutionException {
        List<VAd> result = null;
        try {
            result = waitForResults(null);
        } catch (Exception e) {
            // Any failure while waiting, including interruption, is reported as a TimeOut
            // AdException.
            throw new AdException("TimeOut");
        }

        return result;
    }

    public final List<VAd> awaitResults(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return waitForResults(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    private List<VAd> waitForResults(Long timeout) throws InterruptedException,
            TimeoutException, ExecutionException, AdException {
        if (exception != null) {
            throw exception; // error already fetched
        } else {
            // wait for result(s)
            if (resultReceived) {
                // Returns a copy of the ads received so far; later callbacks do not change it.
                synchronized (results) {
                    return new ArrayList<>(results);
                }
            } else {
                // A null timeout, as passed by getResults, waits without limit; a zero or negative
                // timeout does not wait at all and goes straight to the checks below.
                if (timeout == null) {
                    latch.await();
                } else if (timeout > 0) {
                    // A timed await that expires returns without throwing, and the checks below
                    // decide the outcome. Example: with an expected count of 3, if one ad arrives
                    // and the wait expires with the latch at 2, that one ad is returned.
                    latch.await(timeout, TimeUnit.MILLISECONDS);
                }
            }
        }
        if (exception != null) {
            Logger.debug("ad_sdk", "adException : " + exception.getMessage());
            throw exception;
        }

        Logger.debug("ad_sdk", "mResultReceived : " + resultReceived);
        if (resultReceived) {
            synchronized (results) {
                return new ArrayList<>(results);
            }
        } else {
            Logger.debug("ad_sdk", "timeout :" + timeout + ". 超时");
            throw new TimeoutException();
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancellation has no effect; the posted request still runs and may call onRequestReady
        // later.
        return false;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return false;
    }

}
