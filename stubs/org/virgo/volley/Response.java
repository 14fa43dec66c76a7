/*
 * org.virgo.volley.Response (a parsed result or an error, and the listeners) of the Volley fork
 * org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * org.virgo.volley.Request turns it into Volley's Response.
 */
package org.virgo.volley;

public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
