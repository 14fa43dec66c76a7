/*
 * org.virgo.volley.AuthFailureError of the Volley fork org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * It is Volley's AuthFailureError, which Volley's Request.getHeaders may throw.
 */
package org.virgo.volley;

public class AuthFailureError extends com.android.volley.AuthFailureError {
}
