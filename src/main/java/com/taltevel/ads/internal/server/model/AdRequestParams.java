package com.taltevel.ads.internal.server.model;

import com.taltevel.ads.AdSdk;
import com.taltevel.ads.internal.client.ClientInfo;
import com.taltevel.ads.internal.client.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of a request to the SDK's own ad server: who asks (app and device), which kind of ad, how
 * many and for which slot.
 */
public final class AdRequestParams {
    public ClientInfo appInfo;
    public DeviceInfo deviceInfo;
    public int adType;
    public int count;
    public int index;

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject extra = AdSdk.getConfig() != null ? AdSdk.getConfig().getExtraClientInfo() : null;
        json.putOpt("appInfo", appInfo != null ? appInfo.toJson(extra) : null);
        json.putOpt("deviceInfo", deviceInfo != null ? deviceInfo.toJson() : null);
        json.put("adType", adType);
        json.put("count", count);
        json.put("index", index);
        return json;
    }
}
