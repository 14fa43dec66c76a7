/*
 * Gives each zone id its own lock entry, created on first use, and reports whether a holder
 * released the lock while the caller waited.
 */
package com.taltevel.ads.internal;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class AdLockRegistry {
    private static Map<Integer, LockEntry> locks = new HashMap<>();

    // Locks the zone and reports whether the lock was taken before the last unlock time.
    public static boolean lockAndCheck(int zoneId) {
        LockEntry entry;
        synchronized (AdLockRegistry.class) {
            entry = locks.get(zoneId);
            if (entry == null) {
                entry = new LockEntry();
                locks.put(zoneId, entry);
            }
        }
        if (entry != null) {
            // Captured before waiting, so a holder that unlocks later than this moment makes the
            // check true.
            long lockedAt = SystemClock.elapsedRealtime();
            entry.lock.lock();
            entry.lockedAt = lockedAt;
            return lockedAt < entry.unlockedAt;
        }
        return false;
    }

    public static void unlock(int zoneId) {
        LockEntry entry;
        synchronized (AdLockRegistry.class) {
            entry = locks.get(zoneId);
        }
        if (entry != null) {
            entry.unlockedAt = SystemClock.elapsedRealtime();
            // Must run on the thread that locked, since ReentrantLock.unlock otherwise throws
            // IllegalMonitorStateException.
            entry.lock.unlock();
        }
    }
}
