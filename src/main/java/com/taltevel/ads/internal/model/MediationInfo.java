/*
 * Serializes a theme object and two lists of integer mediation ids into one JSON object.
 */
package com.taltevel.ads.internal.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  扩展参数
 */
public final class MediationInfo {

    public JSONObject themeInfo;

    public List<Integer> virgoMediationIds;

    public List<Integer> adMobMediationIds;

    public JSONObject toJson(){
        try {
            JSONObject json = new JSONObject();
            // putOpt skips a null value, so a missing theme leaves the "psThemeInfo" key out.
            json.putOpt("psThemeInfo", themeInfo);

            json.putOpt("virgoMediation", buildVirgoMediation());
            json.putOpt("adMobMediation", buildAdMobMediation());
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the ids into a JSON array in list order. An empty list yields [], and a null list
     * throws NullPointerException from addAll, which toJson does not catch.
     */
    private JSONArray buildVirgoMediation(){
        List<Integer> ids = new ArrayList<>();
        JSONArray ary = new JSONArray();
        ids.addAll(virgoMediationIds);
        if(ids.size()>0){
            for(Integer id : ids){
                ary.put(id);
            }
        }
        return ary;
    }

    /**
     * Same conversion for the second id list, with the same empty and null behavior.
     */
    private JSONArray buildAdMobMediation(){
        List<Integer> ids = new ArrayList<>();
        JSONArray ary = new JSONArray();
        ids.addAll(adMobMediationIds);
        if(ids.size()>0){
            for(Integer id : ids){
                ary.put(id);
            }
        }
        return ary;
    }
}
