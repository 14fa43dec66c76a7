package com.taltevel.ads.admob;

import android.text.TextUtils;

import com.google.android.gms.ads.NativeExpressAdView;
import com.taltevel.ads.internal.utils.ReflectionUtils;

import java.lang.reflect.Field;

final public class AdmobClickUrlExtractor {

    // Reads the ad's click URL through the SDK's internal fields and cuts the app id out of it.
    public static String extractClickUrl(NativeExpressAdView adView) {
        // Any failure, including a missing internal field or a non-matching URL, yields the empty
        // string rather than null.
        String result = "";
        try {
            // This walks a chain of the SDK's internal field names. If any name is absent, it
            // throws and the result falls back to "".
            Field field_zza = ReflectionUtils.findField(adView, "zzrF");
            Object obj_zza = field_zza.get(adView);

            Field field_zza2 = ReflectionUtils.findField(obj_zza, "zzAo");
            Object obj_zza2 = field_zza2.get(obj_zza);

            Field field_zza3 = ReflectionUtils.findField(obj_zza2, "zzrk");
            Object obj_zza3 = field_zza3.get(obj_zza2);

            Field field_d = ReflectionUtils.findField(obj_zza3, "d");
            Object obj_d = field_d.get(obj_zza3);

            Field field_j = ReflectionUtils.findField(obj_d, "j");
            Object obj_j = field_j.get(obj_d);

            Field field_z = ReflectionUtils.findField(obj_j, "z");
            String url = (String) field_z.get(obj_j);
            // The checks use `> 0`, so a prefix found at index 0 is treated as absent.
            int prefixIndex = url.indexOf("https://app.appsflyer.com/");
            if (prefixIndex > 0) {
                String temp = url.substring(prefixIndex + "https://app.appsflyer.com/".length());
                // The id ends at the first encoded delimiter. If there is none, the store-link
                // form is parsed instead.
                int suffixIndex = temp.indexOf("%253");
                if (suffixIndex > 0) {
                    String str = temp.substring(0, suffixIndex);
                    if (!TextUtils.isEmpty(str)) {
                        result = str;
                    }
                } else {
                    prefixIndex = url.indexOf("http://play.google.com/store/apps/details%25253Fid%25253D");
                    temp = url.substring(prefixIndex + "http://play.google.com/store/apps/details%25253Fid%25253D".length());
                    result = temp.substring(0, temp.indexOf("%2526"));
                }
            } else {
                // Each link form is nested at a different encoding depth, so each prefix is
                // matched in its own encoded form.
                prefixIndex = url.indexOf("market://details%253Fid%253D");
                if (prefixIndex > 0) {
                    String temp = url.substring(prefixIndex + "market://details%253Fid%253D".length());
                    result = temp.substring(0, temp.indexOf("%2526"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
