package com.taltevel.ads.internal.server;

import com.taltevel.ads.internal.utils.DeflateUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.virgo.volley.AuthFailureError;
import org.virgo.volley.ParseError;
import org.virgo.volley.g;
import org.virgo.volley.i;
import org.virgo.volley.toolbox.e;
import org.virgo.volley.toolbox.j;

public final class CompressedJsonRequest extends j {

	/**
	 * Both directions are deflate-compressed through DeflateUtils, so the headers below declare
	 * octet-stream instead of JSON.
	 */
	public CompressedJsonRequest(int method, String url,
			JSONObject jsonRequest, i.b_2<JSONObject> listener,
			i.a_2 errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}
	
	// Request body: the JSON payload run through DeflateUtils.compress
    @Override
    public final byte[] a() {
        try {
			return DeflateUtils.compress(super.a());
		} catch (IOException e) {
			e.printStackTrace();
			// A compression failure sends an empty body instead of failing the request.
			return new byte[0];			
		}
    }
    
    // Runs the response body through DeflateUtils.decompress and parses it as JSON
    @Override
    public final i<JSONObject> a(g response) {
        try {
        	// Any failure in decompressing, decoding or building the JSONObject comes back as a
        	// ParseError rather than an exception.
        	byte[] uncompress = DeflateUtils.decompress(response.b);
            String jsonString =
                    new String(uncompress,
                               e.a(response.c));
            return i.a(new JSONObject(jsonString),
                                       e.a(response));
        } catch (UnsupportedEncodingException e) {
            return i.a(new ParseError(e));
        } catch (Exception je) {
            return i.a(new ParseError(je));
        }
    }
    
    // Request headers
    @Override
    public final Map<String, String> b() throws AuthFailureError{
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/octet-stream");
        headers.put("Content-Type", "application/octet-stream");
        return headers;
    }
    
    // Body content type
    @Override
    public final String c() {
        return "application/octet-stream";
    }

}
