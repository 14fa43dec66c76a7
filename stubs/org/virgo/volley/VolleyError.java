/*
 * org.virgo.volley.VolleyError of the Volley fork org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * It is a Volley VolleyError, so Volley can deliver it.
 */
package org.virgo.volley;

public class VolleyError extends com.android.volley.VolleyError {
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
