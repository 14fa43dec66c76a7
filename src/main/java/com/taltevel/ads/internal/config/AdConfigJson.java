/*
 * Converts a ServerConfig to a JSON string and back. Each JSON key is paired with one field, so
 * fromJson reads exactly what toJson writes. toJson builds the top-level object and hands nested
 * parts to private helpers: the cache-TTL map, the policy array with its per-policy ads array, the
 * ru map and the embedded SDK-info object. fromJson mirrors this with matching parse helpers.
 * Durations are held in milliseconds but written as whole seconds with an "s" suffix, and
 * parseDuration turns that form, or a bare number of minutes, back into milliseconds. Most
 * failures are caught and logged or ignored rather than thrown.
 */
package com.taltevel.ads.internal.config;

import android.text.TextUtils;

import com.taltevel.ads.internal.model.AdConfig;
import com.taltevel.ads.internal.model.ExtraInfo;
import com.taltevel.ads.internal.model.ServerConfig;
import com.taltevel.ads.internal.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers; toJson and fromJson are protected, so code in the same package can
 * persist and restore a ServerConfig through them.
 */
public final class AdConfigJson {

    // ------------------------------------------------------------------------
    // Serialize/deserialize ServerConfig to JSON.
    // ------------------------------------------------------------------------
    protected static String toJson(ServerConfig serverConfig) {
        // Any exception while building, including one from a null serverConfig, is caught below
        // and becomes an empty string, so callers must treat "" as a failed serialization.
        try {
            JSONObject jsonObject = new JSONObject();
            // putOpt skips null values, so a field holding null leaves its key out of the output
            // instead of writing a JSON null.
            jsonObject.putOpt("status", serverConfig.minAds);
            jsonObject.putOpt("ttl", serverConfig.expireStart);
            jsonObject.putOpt("admobAppId", serverConfig.configName);
            // updateCount is taken as milliseconds and written as whole seconds with an "s"
            // suffix: 90000 becomes "90s", while 1500 is truncated to "1s", so sub-second parts
            // are lost on a round trip through parseDuration.
            jsonObject.putOpt("adsInterval",
                    TimeUnit.MILLISECONDS.toSeconds(serverConfig.updateCount) + "s");
            jsonObject.putOpt("expireTime", serverConfig.expireTime);
            jsonObject.putOpt("policyId", serverConfig.maxRequests);


            // adsIntervalPageIds
            final List<Integer> adsIntervalPageIds = serverConfig.adSources;
            // The array is written even when the list is null or empty, so fromJson gets back an
            // empty list rather than null.
            JSONArray adsIntervalPageIdsArray = new JSONArray();
            if (adsIntervalPageIds != null && adsIntervalPageIds.size() > 0) {
                for (Integer pageId : adsIntervalPageIds) {
                    adsIntervalPageIdsArray.put(pageId);
                }
            }
            jsonObject.putOpt("adsIntervalPageIds", adsIntervalPageIdsArray);

            // cacheTTL
            jsonObject.putOpt("cacheTTL", cacheTtlToJson(serverConfig));

            // policy
            jsonObject.putOpt("policy", policyToJson(serverConfig));

            // ru
            jsonObject.putOpt("ru", ruToJson(serverConfig));

            jsonObject.putOpt("adsMaxShowDaily", serverConfig.maxAds);

            // Written even when false; fromJson falls back to true only when this key is missing.
            jsonObject.putOpt("natureFilterEnable", serverConfig.enabled);

            // initSdkInfoJson returns null when configKey is empty or not valid JSON, and putOpt
            // then omits this key entirely.
            jsonObject.putOpt("initAdSdkInfo", initSdkInfoJson(serverConfig));

            jsonObject.putOpt("urreg", serverConfig.serverHost);

            return jsonObject.toString();
        } catch (Exception ignore) {
            return "";
        }
    }

    /**
     * configKey holds JSON text; parsing it into a JSONObject nests it as a real object rather
     * than a quoted string, which is the form fromJson reads with optJSONObject.
     */
    private static JSONObject initSdkInfoJson(ServerConfig serverConfig) {
        JSONObject jsonObject = null;
        String json = serverConfig.configKey;
        if (!TextUtils.isEmpty(json)) {
            try {
                jsonObject = new JSONObject(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }


    /**
     * Writes each map entry as a nested object under its own key; a null or empty map gives an
     * empty object, and a failure midway keeps the entries already added.
     */
    private static JSONObject ruToJson(ServerConfig serverConfig) {
        JSONObject jsonObject = new JSONObject();
        try {
            Map<String, ExtraInfo> ruMap = serverConfig.sourceConfigs;
            if (ruMap != null && ruMap.size() > 0) {
                Set<String> keys = ruMap.keySet();
                for (String key : keys) {
                    ExtraInfo ruEntry = ruMap.get(key);
                    jsonObject.putOpt(key, ruEntryToJson(ruEntry));

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Maps the four ExtraInfo strings to the keys parseRu reads back; a null ru throws inside the
     * try and yields an empty object.
     */
    private static JSONObject ruEntryToJson(ExtraInfo ru) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("aid", ru.key);
            jsonObject.putOpt("gaid", ru.value);
            jsonObject.putOpt("type", ru.label);
            jsonObject.putOpt("typeValue", ru.extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Integer keys become strings because JSON object keys must be strings, so a map entry 3 to
     * 600 becomes "3": 600, and parseCacheTtl turns the key back with Integer.parseInt. A null map
     * throws on keySet and is caught, leaving an empty object.
     */
    private static JSONObject cacheTtlToJson(ServerConfig serverConfig) {
        JSONObject jsonObject = new JSONObject();
        try {
            final Map<Integer, Integer> cacheTtls = serverConfig.refreshIntervals;
            Set<Integer> cacheTtlKeys = cacheTtls.keySet();
            for (Integer key : cacheTtlKeys) {
                jsonObject.putOpt(String.valueOf(key), cacheTtls.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Each AdConfig becomes one object in list order, with the keys parsePolicy reads. An
     * exception on one entry, such as a null element, stops the loop, and only the entries added
     * before it are returned.
     */
    private static JSONArray policyToJson(ServerConfig serverConfig) {
        JSONArray jsonArray = new JSONArray();
        try {
            List<AdConfig> policyList = serverConfig.slots;
            if (policyList != null && policyList.size() > 0) {
                for (int i = 0; i < policyList.size(); i++) {
                    AdConfig adConfig = policyList.get(i);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.putOpt("pageId", adConfig.type);
                    jsonObject.putOpt("enable", adConfig.enabled);
                    // lastUpdated uses the same millisecond-to-"Ns" form as adsInterval, so 30000
                    // becomes "30s".
                    jsonObject.putOpt("interval",
                            TimeUnit.MILLISECONDS.toSeconds(adConfig.lastUpdated) + "s");
                    jsonObject.putOpt("k1", adConfig.retryCount);
                    jsonObject.putOpt("k2", adConfig.maxRetries);
                    jsonObject.putOpt("isCtaFlashing", adConfig.preload);
                    jsonObject.putOpt("ctaFlashInterval", adConfig.timeout);
                    jsonObject.putOpt("ctaFlashDuration", adConfig.refreshInterval);
                    jsonObject.putOpt("newUserNoAdDelay", adConfig.level);
                    jsonObject.putOpt("onlyCtaActivates", adConfig.fallbackEnabled);
                    jsonObject.putOpt("adMobOnlyCtaActivates", adConfig.debug);
                    jsonObject.putOpt("countInterval", adConfig.count);

                    // The nested ads array is built per policy and is empty when placements is
                    // null or empty.
                    jsonObject.putOpt("ads", adsToJson(adConfig));

                    jsonObject.putOpt("adRefreshInterval", adConfig.maxCount);
                    jsonObject.putOpt("disableAutoAdRefresh", adConfig.paused);
                    jsonObject.putOpt("loadType", adConfig.index);

                    jsonArray.put(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Serializes each placement in order with the keys parseAds expects; a failure stops the loop
     * but keeps the placements already added.
     */
    private static JSONArray adsToJson(AdConfig adConfig) {
        JSONArray adsArray = new JSONArray();
        try {
            List<AdConfig.PlacementConfig> ads = adConfig.placements;
            if (ads != null && ads.size() > 0) {
                for (int i = 0; i < ads.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    AdConfig.PlacementConfig placementConfig = ads.get(i);
                    jsonObject.putOpt("placementId", placementConfig.placementId);
                    jsonObject.putOpt("adSource", placementConfig.source);
                    jsonObject.putOpt("adGetDelay", placementConfig.fetchDelay);
                    jsonObject.putOpt("adWaitDelay", placementConfig.waitDelay);
                    jsonObject.putOpt("minWidth", placementConfig.minWidth);
                    jsonObject.putOpt("maxWidth", placementConfig.maxWidth);
                    jsonObject.putOpt("minHeight", placementConfig.minHeight);
                    jsonObject.putOpt("maxHeight", placementConfig.maxHeight);
                    jsonObject.putOpt("width", placementConfig.width);
                    jsonObject.putOpt("height", placementConfig.height);
                    jsonObject.putOpt("preloadMateriel", placementConfig.preloadMateriel);
                    jsonObject.putOpt("rewardInterval", placementConfig.rewardInterval);
                    jsonObject.putOpt("rewardDailyMaxCount", placementConfig.rewardDailyMaxCount);

                    adsArray.put(jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsArray;
    }

    /**
     * Always returns a non-null ServerConfig. An empty string gives a default instance, and text
     * that new JSONObject rejects is caught, so the defaults stay. Missing keys take the opt
     * defaults of 0, false or an empty string.
     */
    protected static ServerConfig fromJson(String str) {
        ServerConfig serverConfig = new ServerConfig();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject jsonObject = new JSONObject(str);
                serverConfig.minAds = jsonObject.optInt("status");
                serverConfig.expireStart = jsonObject.optLong("ttl");
                serverConfig.configName = jsonObject.optString("admobAppId");
                // parseDuration returns milliseconds as a long, narrowed to int here; "90s" gives
                // 90000 and a bare 5 gives 300000.
                serverConfig.updateCount = (int) parseDuration(jsonObject, "adsInterval");
                serverConfig.expireTime = jsonObject.optLong("expireTime");
                serverConfig.maxRequests = jsonObject.optInt("policyId");
                serverConfig.adSources = parsePageIds(jsonObject);
                serverConfig.refreshIntervals = parseCacheTtl(jsonObject);
                serverConfig.slots = parsePolicy(jsonObject);
                serverConfig.sourceConfigs = parseRu(jsonObject);

                // defaults to true when the key is missing
                serverConfig.enabled = jsonObject.optBoolean("natureFilterEnable", true);

                serverConfig.maxAds = jsonObject.optInt("adsMaxShowDaily");

                // The SDK info is stored back as text. An absent or non-object value leaves
                // configKey as an empty string, which initSdkInfoJson then skips when serializing.
                JSONObject sdkObject = jsonObject.optJSONObject("initAdSdkInfo");
                String sdkInfo = "";
                if (sdkObject != null) {
                    Logger.debug("ad_sdk", "==getSDKInfo==" + sdkObject.toString());
                    sdkInfo = sdkObject.toString();
                }
                serverConfig.configKey = sdkInfo;

                serverConfig.serverHost = jsonObject.optString("urreg");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return serverConfig;
    }

    /**
     * Rebuilds the ExtraInfo map from each key of the ru object; a missing ru object gives an
     * empty map rather than null.
     */
    private static Map<String, ExtraInfo> parseRu(JSONObject jsonObject) {
        JSONObject ruJson = jsonObject.optJSONObject("ru");
        Map<String, ExtraInfo> ruMap = new HashMap<String, ExtraInfo>();
        if (ruJson != null) {
            Iterator<String> iterator = ruJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                JSONObject ruEntryObject = ruJson.optJSONObject(key);
                ExtraInfo info = new ExtraInfo();
                info.key = ruEntryObject.optString("aid");
                info.value = ruEntryObject.optString("gaid");
                info.label = ruEntryObject.optString("type");
                info.extra = ruEntryObject.optString("typeValue");
                ruMap.put(key, info);
            }
        }
        return ruMap;
    }

    /**
     * Elements that cannot be read as numbers come back as 0 from optInt, so the list length
     * always matches the array length.
     */
    private static List<Integer> parsePageIds(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("adsIntervalPageIds");
        List<Integer> pageIds = new ArrayList<Integer>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                pageIds.add(jsonArray.optInt(i));
            }
        }
        return pageIds;
    }

    /**
     * Reverses cacheTtlToJson by turning each string key back into an Integer; a missing or empty
     * cacheTTL object gives an empty map.
     */
    private static Map<Integer, Integer> parseCacheTtl(JSONObject jsonObject) {
        Map<Integer, Integer> cacheTtlMap = new HashMap<Integer, Integer>();
        JSONObject jsonCacheTtl = jsonObject.optJSONObject("cacheTTL");
        // names() is null for an empty object
        JSONArray keyArrays = jsonCacheTtl != null ? jsonCacheTtl.names() : null;
        if (keyArrays == null) {
            return cacheTtlMap;
        }
        for (int i = 0; i < keyArrays.length(); i++) {
            try {
                // names() holds the object's keys as strings, so the cast holds; a JSONException
                // on one key is logged, that key is skipped and the rest are still read.
                String key = (String) keyArrays.get(i);
                cacheTtlMap.put(Integer.parseInt(key), jsonCacheTtl.optInt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return cacheTtlMap;
    }

    /**
     * Reads each policy element into a new AdConfig in array order, mirroring the keys
     * policyToJson writes; a missing or empty policy array gives an empty list.
     */
    private static List<AdConfig> parsePolicy(JSONObject jsonObject) {
        List<AdConfig> adConfigs = new ArrayList<AdConfig>();
        JSONArray jsonArray = jsonObject.optJSONArray("policy");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                AdConfig adConfig = new AdConfig();
                JSONObject policyObj = jsonArray.optJSONObject(i);
                adConfig.type = policyObj.optInt("pageId");
                adConfig.enabled = policyObj.optBoolean("enable");
                // interval goes through parseDuration, so "30s" becomes 30000 ms and a plain
                // number is read as minutes.
                adConfig.lastUpdated = parseDuration(policyObj, "interval");
                adConfig.retryCount = policyObj.optInt("k1");
                adConfig.maxRetries = policyObj.optInt("k2");
                adConfig.preload = policyObj.optBoolean("isCtaFlashing");
                adConfig.refreshInterval = policyObj.optLong("ctaFlashDuration");
                adConfig.timeout = policyObj.optLong("ctaFlashInterval");
                adConfig.level = policyObj.optInt("newUserNoAdDelay");
                adConfig.fallbackEnabled = policyObj.optBoolean("onlyCtaActivates");
                adConfig.debug = policyObj.optBoolean("adMobOnlyCtaActivates");
                adConfig.count = policyObj.optInt("countInterval");

                adConfig.maxCount = policyObj.optInt("adRefreshInterval");
                adConfig.paused = policyObj.optBoolean("disableAutoAdRefresh");
                adConfig.index = policyObj.optInt("loadType");

                // ads
                adConfig.placements = parseAds(policyObj);

                adConfigs.add(adConfig);
            }
        }
        return adConfigs;
    }

    /**
     * Builds one PlacementConfig per element of the policy's ads array; missing keys take the opt
     * defaults, and a missing or empty array gives an empty list.
     */
    private static List<AdConfig.PlacementConfig> parseAds(JSONObject policyObj) {
        List<AdConfig.PlacementConfig> adsList = new ArrayList<AdConfig.PlacementConfig>();
        JSONArray adsArray = policyObj.optJSONArray("ads");
        if (adsArray != null && adsArray.length() > 0) {
            for (int i = 0; i < adsArray.length(); i++) {
                JSONObject adsObj = adsArray.optJSONObject(i);
                AdConfig.PlacementConfig placementConfig = new AdConfig.PlacementConfig();
                placementConfig.placementId = adsObj.optString("placementId");
                placementConfig.source = adsObj.optInt("adSource");
                placementConfig.fetchDelay = adsObj.optLong("adGetDelay");
                placementConfig.waitDelay = adsObj.optLong("adWaitDelay");
                placementConfig.minWidth = adsObj.optInt("minWidth");
                placementConfig.maxWidth = adsObj.optInt("maxWidth");
                placementConfig.minHeight = adsObj.optInt("minHeight");
                placementConfig.maxHeight = adsObj.optInt("maxHeight");
                placementConfig.width = adsObj.optInt("width");
                placementConfig.height = adsObj.optInt("height");
                placementConfig.preloadMateriel = adsObj.optBoolean("preloadMateriel");

                placementConfig.rewardInterval = adsObj.optInt("rewardInterval");
                placementConfig.rewardDailyMaxCount = adsObj.optInt("rewardDailyMaxCount");

                adsList.add(placementConfig);
            }
        }
        return adsList;
    }

    /**
     * Accepts two forms and returns milliseconds, or 0 when neither fits or the key is missing. A
     * numeric value counts as minutes, so 5 gives 300000.
     */
    private static long parseDuration(JSONObject jsonObject, String name) {
        try {
            long value = jsonObject.getLong(name);
            return TimeUnit.MINUTES.toMillis(value);
        } catch (Exception ignore) {
        }

        // The string form must end in a seconds suffix: "45s" is cut before its last 's' and gives
        // 45000. Without an 's', lastIndexOf returns -1 and substring throws, and a non-integer
        // prefix makes parseInt throw; both fall through to 0.
        try {
            String value = jsonObject.getString(name);
            value = value.substring(0, value.lastIndexOf('s'));
            return TimeUnit.SECONDS.toMillis(Integer.parseInt(value));
        } catch (Exception ignore) {
        }

        return 0;
    }
}
