/*
 * org.virgo.volley.Request of the Volley fork org.virgo.volley. This file is a stand-in: the fork is not served anywhere, so its API is written from the callers and
 * hands the work on to the served Volley (com.android.volley:volley:1.2.1).
 * It is a Volley Request: Volley sends it (getBody, getHeaders, getBodyContentType, retry policy,
 * tag and caching are Volley's), hands the network response to the fork-style
 * parseNetworkResponse below, and delivers errors to the fork's ErrorListener.
 */
package org.virgo.volley;

public abstract class Request<T> extends com.android.volley.Request<T> {
    private final Response.ErrorListener errorListener;

    public Request(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, null);
        this.errorListener = errorListener;
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<T> parsed = parseNetworkResponse(new NetworkResponse(response));
        return parsed.isSuccess()
                ? com.android.volley.Response.success(parsed.result, parsed.cacheEntry)
                : com.android.volley.Response.error(parsed.error);
    }

    @Override
    public void deliverError(com.android.volley.VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error instanceof VolleyError ? (VolleyError) error : new VolleyError(error));
        }
    }
}
