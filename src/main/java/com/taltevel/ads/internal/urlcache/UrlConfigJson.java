/*
 * Builds the request body sent when fetching url config, and converts UrlConfig to and from the
 * JSON text that is received from the server and cached locally. toJson and fromJson use the same
 * keys, including expireTime, so a cached copy keeps its absolute expiry. Both return defaults
 * instead of throwing.
 */
package com.taltevel.ads.internal.urlcache;

import android.content.Context;
import android.text.TextUtils;

import com.taltevel.ads.internal.client.RequestInfoBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UrlConfigJson {

    public static String buildRequestBody(Context context, String appKey) {
        // Collect and combine request info.
        JSONObject root = new JSONObject();
        // Any failure while building either part is ignored, so the body may lack deviceInfo or
        // clientInfo and can be just "{}".
        try {
            root.putOpt("deviceInfo", RequestInfoBuilder.buildDeviceInfo(context).toJson());
            root.putOpt("clientInfo", RequestInfoBuilder.buildAppInfo(context, appKey).toJson(null));
        } catch (Exception ignore) {
        }
        return root.toString();
    }


    // ------------------------------------------------------------------------
    // Serialize/deserialize UrlConfig to JSON.
    // ------------------------------------------------------------------------
    public static String toJson(UrlConfig cfg) {
        // A null config or a failure gives an empty string, which SharedPrefsUrlStore.save treats
        // as nothing to store.
        if (cfg != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.putOpt("status", cfg.status);
                jsonObject.putOpt("ttl", cfg.ttl);
                jsonObject.putOpt("expireTime", cfg.expireTime);
                jsonObject.putOpt("apiList", apiListToJson(cfg));
                return jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private static JSONArray apiListToJson(UrlConfig serverConfig) {
        JSONArray jsonArray = new JSONArray();
        try {
            List<UrlConfig.ApiEntry> ruEntries = serverConfig.apiList;
            // Entries are written in list order; a null or empty list gives an empty array.
            if (ruEntries != null && ruEntries.size() > 0) {
                for (UrlConfig.ApiEntry entry : ruEntries) {
                    JSONObject object = new JSONObject();
                    object.putOpt("name", entry.name);
                    object.putOpt("url", entry.url);

                    jsonArray.put(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static UrlConfig fromJson(String json) {
        // Always returns a UrlConfig: empty or malformed text leaves expireTime at 0, so the
        // result reports itself as expired, and apiList keeps its empty default.
        UrlConfig cfg = new UrlConfig();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                cfg.status = jsonObject.optInt("status");
                cfg.ttl = jsonObject.optInt("ttl");
                cfg.expireTime = jsonObject.optLong("expireTime");
                cfg.apiList = parseApiList(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cfg;
    }

    private static List<UrlConfig.ApiEntry> parseApiList(JSONObject jsonObject) {
        List<UrlConfig.ApiEntry> ruEntries = new ArrayList<UrlConfig.ApiEntry>();
        JSONArray jsonArray = jsonObject.optJSONArray("apiList");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                UrlConfig.ApiEntry ruEntry = new UrlConfig.ApiEntry();
                // A non-object element makes optJSONObject return null and the next line throw.
                // fromJson catches that, so apiList stays empty while status, ttl and expireTime
                // remain set.
                JSONObject policyObj = jsonArray.optJSONObject(i);
                ruEntry.name = policyObj.optString("name");
                ruEntry.url = policyObj.optString("url");
                ruEntries.add(ruEntry);
            }
        }
        return ruEntries;
    }
}
