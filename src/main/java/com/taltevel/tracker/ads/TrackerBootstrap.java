/*
 * Starts the shared tracker once. The first call initializes it with the options' URL, names the
 * incoming timestamp and expire fields timeStamp and effective, and attaches the provider; later
 * calls do nothing.
 */
package com.taltevel.tracker.ads;

import android.content.Context;

public final class TrackerBootstrap {
	public static Context appContext;
	public static AdTracker tracker;

	public static synchronized void start(Context context, TrackerOptions options) {
		if (tracker == null) {
			appContext = context;
			tracker = AdTracker.getInstance();
			tracker.init(context, options.url);
			tracker.setFieldNames("timeStamp", "effective");
			tracker.provider = options.tracker;
		}
	}

}
