/*
 * Builds the JSON parameter object for the ads library from three stored ad channel preferences
 * plus a fixed debug flag of false.
 */
package com.galtavik.happy.module.ad;

import com.taltevel.ads.AdBaseParams;
import com.galtavik.happy.prefs.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdParams extends AdBaseParams {
    @Override
    public final JSONObject buildParams() {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips a key whose value is null, so a missing preference leaves that key out
            // instead of failing.
            json.putOpt("channelNetwork", AppPreferences.getInstance().getString("ad_channel_net_work"));
            json.putOpt("channelCampaign", AppPreferences.getInstance().getString("ad_channel_campaign"));
            json.putOpt("channelAdGroup", AppPreferences.getInstance().getString("ad_channel_ad_group"));
            json.putOpt("debug", false);
        } catch (JSONException e) {
            // The exception is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }
}
