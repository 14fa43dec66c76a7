/*
 * Runs on the log thread after a batch uploads. It deletes the sent rows up to the batch's highest
 * id and releases the uploading flag. When more than flushThreshold matching events remain it
 * queues another flush, so a backlog drains in batches of up to 100.
 */
package com.taltevel.tracker.ads;

final class FlushTask implements Runnable {
	final AdTracker tracker;
	final long lastEventId;
	final boolean expiredOnly;

	FlushTask(AdTracker tracker, long lastEventId, boolean expiredOnly) {
		this.tracker = tracker;
		this.lastEventId = lastEventId;
		this.expiredOnly = expiredOnly;
	}

	@Override
	public final void run() {
		if (lastEventId >= 0)
			tracker.database.deleteEvents(lastEventId, expiredOnly);
		tracker.uploading.set(false);
		if (tracker.database.countEvents(expiredOnly) > tracker.flushThreshold) {
			tracker.logThread.post(new Runnable() {
				@Override
				public void run() {
					tracker.flush2(expiredOnly);
				}
			});
		}
	}
}
