/*
 * Extracts a click identifier from a loaded native app-install ad. It reads a chain of four
 * private fields by reflection to reach a JSON response object, then looks at the first click
 * action in it. The "id" query parameter of "u2_final_url" is used first; if that is absent or
 * empty, the "id" parameter of "url" is returned instead. Any exception along the way, including a
 * missing field or JSON key, yields an empty string.
 */
package com.taltevel.ads.admob;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.taltevel.ads.internal.utils.ReflectionUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;

public final class AppInstallClickParser {

    public static String getClickId(NativeAppInstallAd ad) {
        try {
            //get private field from NativeAppInstallAd.
            Field field = ReflectionUtils.findField(ad, "zzHr");
            // Each lookup runs on the object read in the step before, so the chain has to be
            // walked in this order. A null at any step throws and lands in the catch.
            Object adDelegate = field.get(ad);

            field = ReflectionUtils.findField(adDelegate, "zzrk");
            Object internalAd = field.get(adDelegate);

            field = ReflectionUtils.findField(internalAd, "n");
            Object adResponse = field.get(internalAd);

            field = ReflectionUtils.findField(adResponse, "e");
            JSONObject responseJson = (JSONObject) field.get(adResponse);

            //get click url
            JSONObject trackingUrlsAndActions = responseJson.getJSONObject("tracking_urls_and_actions");
            // getJSONArray and getJSONObject throw when the key is missing, which also ends in the
            // empty-string result.
            JSONArray clickActions = trackingUrlsAndActions.getJSONArray("click_actions");
            // An empty click_actions array returns an empty string rather than throwing. Only the
            // first action is examined.
            if (clickActions.length() > 0) {
                JSONObject clickActionObject = clickActions.getJSONObject(0);
                String u2FinalUrl = clickActionObject.getString("u2_final_url");
                String clickId = Uri.parse(u2FinalUrl).getQueryParameter("id");
                // getQueryParameter returns null when the parameter is absent, and isEmpty treats
                // null and "" alike, so either case falls through to the plain url.
                if (!TextUtils.isEmpty(clickId)) {
                    return clickId;
                }
                String url = clickActionObject.getString("url");
                // This can return null when url has no id parameter. It can also throw if url
                // itself is missing, which returns an empty string from the catch.
                return Uri.parse(url).getQueryParameter("id");
            }
            return "";
        } catch (Exception e) {
        }
        return "";
    }
}
