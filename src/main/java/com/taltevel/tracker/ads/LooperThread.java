/*
 * A handler thread that lazily creates one Handler on its own looper and posts immediate or
 * delayed work through it. start must be called before the first post, since the handler needs the
 * thread's looper.
 */
package com.taltevel.tracker.ads;

import android.os.Handler;
import android.os.HandlerThread;

public final class LooperThread extends HandlerThread {
	private Handler handler;

	public LooperThread(String name) {
		super(name);
	}

	final void post(Runnable block) {
		ensureHandler();
		handler.post(block);
	}

	final void postDelayed(Runnable block, long delay) {
		ensureHandler();
		handler.postDelayed(block, delay);
	}

	private synchronized void ensureHandler() {
		if (handler == null) {
			handler = new Handler(getLooper());
		}
	}
}
