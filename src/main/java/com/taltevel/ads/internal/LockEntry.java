/*
 * Holds one zone's reentrant lock and the elapsedRealtime times AdLockRegistry records around it.
 */
package com.taltevel.ads.internal;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock Entry
 */

public final class LockEntry {
    long lockedAt;
    long unlockedAt;
    Lock lock = new ReentrantLock();
}
