/*
 * Fetches a UrlConfig over the network with a blocking Volley request. fetch builds the request
 * body from device and app info and sends it as an encrypted or plain JSON request depending on
 * secure. It then waits for the reply, parses it through UrlConfigJson and stamps an absolute
 * expiry on the result.
 */
package com.taltevel.ads.internal.urlcache;

import android.content.Context;

import com.taltevel.ads.internal.client.CachedJsonRequest;
import com.taltevel.ads.internal.client.EncryptedJsonRequest;
import com.taltevel.ads.internal.client.VolleyManager;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.virgo.volley.DefaultRetryPolicy;
import org.virgo.volley.Request;
import org.virgo.volley.toolbox.RequestFuture;

public final class RemoteUrlConfigSource implements UrlConfigSource {

    // ------------------------------------------------------------------------
    // Fields.
    // ------------------------------------------------------------------------
    Context context;
    String appKey;
    String url;
    boolean secure;

    // ------------------------------------------------------------------------
    // Construct.
    // ------------------------------------------------------------------------
    RemoteUrlConfigSource(Context context, String appKey, String url, boolean secure) {
        this.appKey = appKey;
        this.context = context;
        this.url = url;
        this.secure = secure;
    }

    /**
     * Fetch Url config from Server. Blocking.
     */
    @Override
    public final UrlConfig fetch() {
        try {
            // 2-Combine request info.
            String requestInfo = UrlConfigJson.buildRequestBody(context, appKey);

            // 3-Send request.
            RequestFuture future = RequestFuture.newFuture();
            Request objectRequest;
            if (secure) {
                // The future acts as both response and error listener, so an error reply makes
                // future.get throw instead of returning.
                objectRequest = new EncryptedJsonRequest(url, requestInfo, future, future);
            } else {
                objectRequest = new CachedJsonRequest(url, requestInfo, future, future);
            }

            objectRequest.setRetryPolicy(new DefaultRetryPolicy());
            objectRequest.setShouldCache(true);
            objectRequest.setTag(this);

            // setRequest links the future to this request, so cancelling the future also cancels
            // the request.
            future.setRequest(objectRequest);
            VolleyManager.getRequestQueue().add(objectRequest);

            // 4-Get response.
            JSONObject response = (JSONObject) future.get(20, TimeUnit.SECONDS);

            UrlConfig result = UrlConfigJson.fromJson(response.toString());
            // ttl is read as hours, and the expiry sent by the server is replaced by one counted
            // from now: ttl 6 gives now plus 21600000 ms.
            result.expireTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(result.ttl);

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
