/*
 * org.virgo.volley.toolbox.Volley (builds and starts a request queue) of the Volley fork
 * org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * The queue has a disk cache in the app's cache folder and sends through the given stack, or
 * through HttpURLConnection when none is given.
 */
package org.virgo.volley.toolbox;

import android.content.Context;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import org.virgo.volley.Cache;
import org.virgo.volley.RequestQueue;

import java.io.File;

public final class Volley {
    private static final String CACHE_DIR = "volley";

    private Volley() {
    }

    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack) {
        File cacheDir = new File(context.getCacheDir(), CACHE_DIR);
        BasicNetwork network = new BasicNetwork(stack != null ? stack : new com.android.volley.toolbox.HurlStack());
        RequestQueue queue = new RequestQueue(new DiskCache(cacheDir), network);
        queue.start();
        return queue;
    }

    /** Volley's DiskBasedCache as the fork's Cache type. */
    private static final class DiskCache extends DiskBasedCache implements Cache {
        DiskCache(File rootDirectory) {
            super(rootDirectory);
        }
    }
}
