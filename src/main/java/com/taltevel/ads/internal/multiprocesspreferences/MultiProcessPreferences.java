/*
 * Returns one SharedPreferences per file name from a singleton, building a
 * MultiProcessSharedPreferences the first time a name is requested and reusing the cached one
 * afterwards.
 */
package com.taltevel.ads.internal.multiprocesspreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.WeakHashMap;

public final class MultiProcessPreferences {
	private static MultiProcessPreferences instance = new MultiProcessPreferences();

	/**
	 * Keys are held weakly, so an entry can vanish once nothing else references that name string,
	 * and the next call then builds a new object.
	 */
	private static final WeakHashMap<String, SharedPreferences> cache = new WeakHashMap<String, SharedPreferences>();

	private MultiProcessPreferences() {
	}

	public static MultiProcessPreferences getInstance() {
		return instance;
	}

	public synchronized SharedPreferences getSharedPreferences(
			Context context, String fileName) {
		SharedPreferences settings = cache.get(fileName);
		if (settings == null) {
			settings = new MultiProcessSharedPreferences(context, fileName);
			cache.put(fileName, settings);
		}

		return settings;
	}
}
