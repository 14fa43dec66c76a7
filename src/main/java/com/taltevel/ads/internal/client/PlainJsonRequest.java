/*
 * Base Volley request that deflate-compresses the outgoing JSON string and inflates the reply
 * before parsing it. Cache metadata is taken from the HTTP headers. CachedJsonRequest overrides
 * only the parsing and keeps this body encoding.
 */
package com.taltevel.ads.internal.client;

import com.taltevel.ads.internal.utils.DeflateUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.virgo.volley.NetworkResponse;
import org.virgo.volley.ParseError;
import org.virgo.volley.Response;
import org.virgo.volley.toolbox.HttpHeaderParser;
import org.virgo.volley.toolbox.JsonRequest;

/**
 * Base for deflate-compressed JSON requests. Subclasses may replace parsing but not the body
 * encoding, because getBody() is final.
 */
public class PlainJsonRequest extends JsonRequest<JSONObject> {

    public PlainJsonRequest(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
    }

    // request body, compressed
    @Override
    public final byte[] getBody() {
        try {
            // super.getBody() gives the request string's bytes. A compression failure is logged
            // and falls through to an empty body.
            return DeflateUtils.compress(super.getBody());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] compressed = DeflateUtils.decompress(response.data);
            // The charset is applied to the inflated bytes, not the raw response.
            String jsonString = new String(compressed, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Malformed deflate data and invalid JSON both end up as a ParseError.
            return Response.error(new ParseError(je));
        }
    }

}
