package com.taltevel.ads.internal.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's worker pool for blocking work (policy and directory requests, page loads). Threads
 * are made as needed and end after a minute idle.
 */
public final class ThreadPools {

    private static ExecutorService workerPool;

    private ThreadPools() {
    }

    public static synchronized ExecutorService getWorkerPool() {
        if (workerPool == null) {
            final AtomicInteger count = new AtomicInteger();
            workerPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "ad_worker_" + count.incrementAndGet());
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return workerPool;
    }
}
