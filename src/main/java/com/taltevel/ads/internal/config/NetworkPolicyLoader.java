/*
 * Fetches the ad policy. When the app key is a placeholder it prefers a local test file. Otherwise
 * it posts a compressed JSON description of the app, the device and the supported mediation
 * sources to the policy URL and blocks until the reply arrives. Either way the JSON is parsed with
 * AdConfigJson, and the expiry is set from the policy's own expireStart hours. Every failure
 * yields null, which AdPolicyManager treats as a failed load.
 */
package com.taltevel.ads.internal.config;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.AdSdk;
import com.taltevel.ads.ext.AdapterRegistry;
import com.taltevel.ads.internal.client.CachedJsonRequest;
import com.taltevel.ads.internal.client.RequestInfoBuilder;
import com.taltevel.ads.internal.client.VolleyManager;
import com.taltevel.ads.internal.model.MediationInfo;
import com.taltevel.ads.internal.model.RequestInfo;
import com.taltevel.ads.internal.model.ServerConfig;
import com.taltevel.ads.internal.utils.DeviceInfoUtils;
import com.taltevel.ads.internal.utils.FileUtils;
import com.taltevel.ads.internal.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.virgo.volley.DefaultRetryPolicy;
import org.virgo.volley.toolbox.RequestFuture;

/****************************
 * 목적 : 서버 호출을 통한 PolicyData 불러오기(테스트 정책 포함)
 *****************************/
public final class NetworkPolicyLoader implements PolicyLoader {

    /**
     * Used to build the request info; the test-file path uses AdSdk.getContext instead.
     */
    private Context context;

    public NetworkPolicyLoader(Context context) {
        this.context = context;
    }

    @Override
    public ServerConfig fetchPolicy(String policyUrl) {
        // With no URL nothing is fetched, even if a test policy file exists.
        if (TextUtils.isEmpty(policyUrl)) return null;

        ServerConfig policy = null;

        try {
            String jsonString = loadTestPolicy();
            if (!TextUtils.isEmpty(jsonString)) {
                // test policy
                Logger.debug("AdPolicy", "test policy loaded.");
                policy = AdConfigJson.fromJson(jsonString);
            } else {
                // real policy
                RequestFuture<JSONObject> future = RequestFuture.newFuture();
                RequestInfo requestInfo = new RequestInfo();
                requestInfo.clientInfo = RequestInfoBuilder.buildAppInfo(context, AdSdk.getAppKey());
                requestInfo.deviceInfo = RequestInfoBuilder.buildDeviceInfo(context);

                MediationInfo mediationInfo = new MediationInfo();

                if (AdSdk.getListener() != null) {
                    mediationInfo.themeInfo = null;
                }

                // Built fresh for each request from the registry's current sources, followed by
                // two fixed ids.
                List<Integer> adMobIds = new ArrayList<Integer>();
                adMobIds.addAll(AdapterRegistry.instance.sources);
                adMobIds.add(3);
                adMobIds.add(25);
                mediationInfo.adMobMediationIds = adMobIds;

                // The fixed ids come first, then whatever the registry reports as supported, in
                // that order.
                List<Integer> virgoIds = new ArrayList<Integer>();
                virgoIds.add(3);
                virgoIds.add(4);
                virgoIds.add(12);
                virgoIds.add(7);
                virgoIds.add(11);
                virgoIds.add(10);
                virgoIds.add(15);
                virgoIds.add(25);
                virgoIds.add(6);
                virgoIds.add(9);
                virgoIds.add(8);
                virgoIds.add(10);
                virgoIds.add(34);
                virgoIds.add(30);
                virgoIds.add(31);
                virgoIds.add(33);
                virgoIds.add(32);
                virgoIds.add(40);

                virgoIds.addAll(AdapterRegistry.instance.getSupportedSources());

                mediationInfo.virgoMediationIds = virgoIds;

                requestInfo.extraInfo = mediationInfo;

                // The body is the RequestInfo JSON. CachedJsonRequest compresses it and reads the
                // reply's "ttl" field.
                CachedJsonRequest request = new CachedJsonRequest(policyUrl, requestInfo.toJson().toString(), future, future);
                request.setRetryPolicy(new DefaultRetryPolicy());

                // Volley caching is off, so the ttl-based entry built during parsing is not
                // stored; persistence is left to PolicyStorage.
                request.setShouldCache(false);

                // Tagging the request with this loader lets the queue cancel it by tag.
                request.setTag(NetworkPolicyLoader.this);

                // Linking the future to the request lets cancelling the future cancel the request.
                future.setRequest(request);

                VolleyManager.getRequestQueue().add(request);

                // block
                JSONObject policyJson = future.get(60, TimeUnit.SECONDS);

                policy = AdConfigJson.fromJson(policyJson.toString());
                Logger.debug("AdPolicy", "network policy loaded.");
            }
            // Example: expireStart 6 sets the expiry 21,600,000 ms from now. A null parse result
            // throws here and also ends as null.
            policy.expireTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(policy.expireStart);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return policy;
    }


    /**
     * Returns the file's JSON as re-serialized by JSONObject, which also checks that it parses. A
     * failure, or an empty or missing file, yields null so the network path runs.
     */
    private static String loadTestPolicy() {
        try {
            String appKey = AdSdk.getAppKey();
            // Only placeholder app keys read the test file; any other key always goes to the
            // server.
            if (!DeviceInfoUtils.isPlaceholderId(appKey)) return null;
            Context context = AdSdk.getContext();
            if (context == null) return null;
            // The file is named after the package, for example "com.example.app.json", and
            // FileUtils reads it from external storage.
            String policyString = context.getPackageName() + ".json";
            byte[] bytes = FileUtils.readExternalFile(policyString);
            if (bytes != null && bytes.length > 0) {
                policyString = new String(bytes);
                JSONObject jsonObject = new JSONObject(policyString);
                policyString = jsonObject.toString();

                return policyString;
            }
        } catch (Exception e) {
        }
        return null;
    }

}
