package com.taltevel.ads;

import org.json.JSONObject;

/**
 * Settings the app hands the SDK. Their keys are added to the clientInfo of each policy request.
 */
public abstract class AdBaseParams {

    public abstract JSONObject buildParams();

    public JSONObject getExtraClientInfo() {
        return buildParams();
    }
}
