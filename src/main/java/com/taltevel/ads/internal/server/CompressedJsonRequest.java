/*
 * A JSON object request whose body and reply travel as bytes run through DeflateUtils instead of
 * plain JSON text. getBody compresses the JSON the parent request would send, and the headers and
 * content type label both directions as octet-stream. parseNetworkResponse decompresses the reply,
 * decodes it with the charset from the response headers, and parses it into a JSONObject with
 * cache headers attached.
 */
package com.taltevel.ads.internal.server;

import com.taltevel.ads.internal.utils.DeflateUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.virgo.volley.AuthFailureError;
import org.virgo.volley.NetworkResponse;
import org.virgo.volley.ParseError;
import org.virgo.volley.Response;
import org.virgo.volley.toolbox.HttpHeaderParser;
import org.virgo.volley.toolbox.JsonObjectRequest;

public final class CompressedJsonRequest extends JsonObjectRequest {

	public CompressedJsonRequest(int method, String url,
			JSONObject jsonRequest, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}
	
	// Request body: the JSON payload run through DeflateUtils.compress
    @Override
    public final byte[] getBody() {
        try {
			// If compression throws, an empty body is sent rather than failing the request.
			return DeflateUtils.compress(super.getBody());
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];			
		}
    }
    
    // Runs the response body through DeflateUtils.decompress and parses it as JSON
    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
        	// Any failure here, whether decompression, charset or malformed JSON, becomes a
        	// ParseError that reaches the request's error listener.
        	byte[] uncompress = DeflateUtils.decompress(response.data);
            String jsonString =
                    new String(uncompress,
                               HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString),
                                       HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }
    
    // Request headers
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError{
        // Builds a new map instead of extending the parent's headers, so these two are the only
        // headers this request adds.
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/octet-stream");
        headers.put("Content-Type", "application/octet-stream");
        return headers;
    }
    
    // Body content type
    @Override
    public final String getBodyContentType() {
        // Matches the Content-Type header set in getHeaders.
        return "application/octet-stream";
    }

}
