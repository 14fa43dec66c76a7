/*
 * Turns a deflate-compressed JSON reply into a JSONObject and builds a Volley cache entry whose
 * lifetime comes from the reply's own "ttl" field, in hours, instead of from HTTP headers.
 * Compression of the outgoing body comes from PlainJsonRequest, whose final getBody this class
 * inherits. Both directions are labelled octet-stream through the headers built here.
 */
package com.taltevel.ads.internal.client;

import com.taltevel.ads.internal.utils.DeflateUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.virgo.volley.AuthFailureError;
import org.virgo.volley.Cache;
import org.virgo.volley.NetworkResponse;
import org.virgo.volley.ParseError;
import org.virgo.volley.Response;
import org.virgo.volley.toolbox.HttpHeaderParser;

public final class CachedJsonRequest extends PlainJsonRequest {

    private String acceptType = "application/octet-stream";    // Accept header
    private String contentType = "application/octet-stream";  	// Content-Type header, also returned by getBodyContentType()


    public CachedJsonRequest(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The inflated bytes are decoded with the charset that HttpHeaderParser derives from
            // the response headers.
            byte[] compressed = DeflateUtils.decompress(response.data);
            String jsonString = new String(compressed, HttpHeaderParser.parseCharset(response.headers));
            JSONObject jsonObject = new JSONObject(jsonString);

            // cache entry valid for the "ttl" hours given in the response
            Cache.Entry entry = new Cache.Entry();
            // The cache keeps the still-compressed bytes, so a cache hit goes back through this
            // same inflate step.
            entry.data = response.data;
            entry.serverDate = System.currentTimeMillis();
            // Example: "ttl": 2 gives an expiry 7,200,000 ms after now. A missing or non-numeric
            // "ttl" makes getLong throw, and the catch below turns that into a ParseError even
            // though the JSON itself parsed.
            entry.ttl = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(jsonObject.getLong("ttl"));
            // Equal soft and hard TTL leaves no stale-but-usable window, so an expired entry is
            // fetched again.
            entry.softTtl = entry.ttl;
            return Response.success(jsonObject, entry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Any other failure, such as bad deflate data or invalid JSON, also reaches the error
            // listener as a ParseError.
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public final String getCacheKey() {
        return super.getCacheKey();
    }

    // request headers
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map on each call replaces the parent's headers entirely, so only these two are
        // sent.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", acceptType);
        headers.put("Content-Type", contentType);
        return headers;
    }

    // content type of the request
    @Override
    public final String getBodyContentType() {
        return contentType;
    }

}
