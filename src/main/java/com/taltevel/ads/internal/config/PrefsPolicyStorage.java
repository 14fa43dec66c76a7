/*
 * Persists the policy as a JSON string in SharedPrefs under "ad_policy_json". It falls back to the
 * bundled asset ad_policy_default.json when the stored copy is unreadable, null or has no slots.
 * That default is written back to prefs with expireTime 0, which leaves it for AdPolicyManager's
 * expiry check to decide on a fresh fetch.
 */
package com.taltevel.ads.internal.config;

import android.content.Context;

import com.taltevel.ads.internal.model.ServerConfig;
import com.taltevel.ads.internal.utils.Logger;
import com.taltevel.ads.internal.utils.SharedPrefs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class PrefsPolicyStorage implements PolicyStorage {

    private Context context;

    public PrefsPolicyStorage(Context context) {
        this.context = context;
    }

    @Override
    public ServerConfig loadPolicy() {
        ServerConfig config = null;
        try {
            String jsonString = SharedPrefs.getInstance(context).getString2("ad_policy_json", "");
            // A parse failure wipes the stored string, so the bad copy is not read again.
            config = AdConfigJson.fromJson(jsonString);
        } catch (Exception e) {
            clearPolicy();
            Logger.debug("AdPolicy", "load default policy");
        }
        // The fallback also applies when parsing succeeds but yields no usable slots, not only on
        // exceptions.
        if (config == null || config.slots == null || config.slots.size() <= 0) {
            config = loadDefaultPolicy();
        }
        return config;
    }

    @Override
    public void savePolicy(ServerConfig config) {
        try {
            String jsonString = AdConfigJson.toJson(config);
            Logger.debug("AdPolicy", "setPolicy : " + jsonString);
            SharedPrefs.getInstance(context).putString2("ad_policy_json", jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearPolicy() {
        SharedPrefs.getInstance(context).putString2("ad_policy_json", "");
    }

    private ServerConfig loadDefaultPolicy() {
        ServerConfig config = null;
        try {
            StringBuilder sb = new StringBuilder();
            InputStream is = context.getAssets().open("ad_policy_default.json");
            // The asset is read as UTF-8, and lines are joined without separators, which does not
            // change the JSON.
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String str;
            while ((str = br.readLine()) != null) {
                sb.append(str);
            }
            br.close();
            config = AdConfigJson.fromJson(sb.toString());
            config.expireTime = 0;
            // Saving the default means later loads read it from prefs instead of the asset.
            savePolicy(config);
        } catch (Exception e) {
            // If the asset is missing or unparsable, null is returned and nothing is saved.
            e.printStackTrace();
        }
        return config;
    }

}
