/*
 * org.virgo.volley.RequestQueue of the Volley fork org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * It is a Volley RequestQueue whose getCache answers the fork's Cache type.
 */
package org.virgo.volley;

import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {
    private final Cache cache;

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
        this.cache = cache;
    }

    @Override
    public Cache getCache() {
        return cache;
    }
}
