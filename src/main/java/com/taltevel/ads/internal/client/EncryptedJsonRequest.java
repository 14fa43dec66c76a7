/*
 * Sends a JSON string that is first encrypted with CryptoUtils and then deflate-compressed, and
 * reverses both steps on the reply before parsing it into a JSONObject. It extends Volley's
 * JsonRequest directly, so it owns its body encoding. Its cache metadata comes from the HTTP cache
 * headers rather than a field in the reply. Both directions are labelled octet-stream.
 */
package com.taltevel.ads.internal.client;

import com.taltevel.ads.internal.utils.CryptoUtils;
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
import org.virgo.volley.toolbox.JsonRequest;

public final class EncryptedJsonRequest extends JsonRequest<JSONObject> {

    private String acceptType = "application/octet-stream";    // Accept header
    private String contentType = "application/octet-stream";  	// Content-Type header, also returned by getBodyContentType()


    public EncryptedJsonRequest(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, requestBody, listener, errorListener);
    }

    // request body: encrypted, then compressed
    @Override
    public final byte[] getBody() {
        try {
            // The parent body is the request string's bytes. Encryption runs on them first and
            // compression second, so the receiver must inflate before decrypting.
            byte[] raw = super.getBody();
            CryptoUtils crypto = new CryptoUtils();
            return DeflateUtils.compress(crypto.encrypt(raw));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    @Override
    public final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The order mirrors getBody in reverse: inflate, then decrypt. Swapping the two steps
            // would feed ciphertext to the inflater.
            byte[] compressed = DeflateUtils.decompress(response.data);
            CryptoUtils crypto = new CryptoUtils();
            byte[] raw = crypto.decrypt(compressed);
            String jsonString = new String(raw, HttpHeaderParser.parseCharset(response.headers));
            // Freshness here follows the server's HTTP cache headers.
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (Exception je) {
            // Inflate, decrypt and JSON errors all surface as a ParseError.
            return Response.error(new ParseError(je));
        }
    }

    // request headers
    @Override
    public final Map<String, String> getHeaders() throws AuthFailureError {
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
