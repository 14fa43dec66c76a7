/*
 * Combines device, client and mediation data into one request JSON object.
 */
package com.taltevel.ads.internal.model;

import com.taltevel.ads.AdSdk;
import com.taltevel.ads.internal.client.ClientInfo;
import com.taltevel.ads.internal.client.DeviceInfo;

import org.json.JSONObject;

public final class RequestInfo {

    public DeviceInfo deviceInfo;

    public ClientInfo clientInfo;

    public MediationInfo extraInfo;

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            // All three parts must be set. An exception from any step stops the filling, and the
            // partly built object is still returned.
            json.putOpt("deviceInfo", deviceInfo.toJson());
            // Extra client keys come from the SDK config when present and override same-named
            // client keys.
            JSONObject extra = AdSdk.getConfig()!=null?AdSdk.getConfig().getExtraClientInfo():null;
            json.putOpt("clientInfo", clientInfo.toJson(extra));
            json.putOpt("extraInfo", extraInfo.toJson());
        }catch (Exception ex){
        }
        return json;
    }
}
