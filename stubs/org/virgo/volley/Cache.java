/*
 * org.virgo.volley.Cache, the response cache of the Volley fork org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * It is Volley's Cache; Cache.Entry is Volley's Cache.Entry.
 */
package org.virgo.volley;

public interface Cache extends com.android.volley.Cache {
}
