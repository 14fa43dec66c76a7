/*
 * Collects app and device descriptors into ClientInfo and DeviceInfo objects, which
 * NetworkPolicyLoader attaches to each policy request. buildAppInfo reads package, version,
 * signature and installer data. buildDeviceInfo reads locale, telephony, location, display, build
 * and time-zone values. Both methods are static and keep no state between calls.
 */
package com.taltevel.ads.internal.client;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.taltevel.ads.internal.utils.DeviceInfoUtils;
import com.taltevel.ads.internal.utils.Pair2;

import java.util.Calendar;
import java.util.Locale;

public final class RequestInfoBuilder {

    /**
     * Any exception stops filling at that point and the partly filled object is still returned, so
     * fields after the failing call keep their defaults.
     */
    public static ClientInfo buildAppInfo(Context context, String appKey) {
        ClientInfo info = new ClientInfo();
        try {
            info.userGroupId = DeviceInfoUtils.getUserGroupBucket(context);
            info.pkgName = context.getPackageName();
            info.channel = appKey;
            info.versionCode = DeviceInfoUtils.getVersionCode(context);
            info.versionName = DeviceInfoUtils.getVersionName(context);
            info.adSdkVersion = "6.0.18";
            info.isAdSdk = true;
            // The APK hash has its own silent catch, so a failure there does not skip the
            // signature and installer fields that follow.
            try {
                info.fileMD5 = DeviceInfoUtils.getApkMd5(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
            } catch (Exception e) {
            }
            info.signatureMD5 = DeviceInfoUtils.getSignatureMd5(context);
            info.installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static DeviceInfo buildDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.androidAdId = DeviceInfoUtils.getDeviceIdAsync(context);
        info.androidId = DeviceInfoUtils.getDeviceId(context);
        info.clientIp = DeviceInfoUtils.getLocalIpAddress();
        Locale locale = context.getResources().getConfiguration().locale;
        // The configuration locale can be null, so the process default fills in. configLanguage is
        // then the full locale string, such as "en_US".
        if (locale == null)
            locale = Locale.getDefault();
        info.configLanguage = locale.toString();
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountry = telManager.getSimCountryIso();
        // The SIM country wins when present and is upper-cased to match Locale.getCountry(). For
        // example, an empty SIM value with locale en_US gives "US".
        String deviceCountry = TextUtils.isEmpty(simCountry) ? locale.getCountry() : simCountry.toUpperCase();
        info.netCarrier = telManager.getNetworkOperatorName();
        info.networkCountry = telManager.getNetworkCountryIso();
        info.networkType = telManager.getNetworkType();
        info.deviceCountry = deviceCountry;
        info.fingerprint = android.os.Build.FINGERPRINT;
        Pair2<Double, Double> latlng = DeviceInfoUtils.getLastKnownLatLng(context);
        // Latitude and longitude keep their defaults when no last known location is available.
        if (latlng != null) {
            info.latitude = latlng.first;
            info.longitude = latlng.second;
        }
        info.userAgent = DeviceInfoUtils.getUserAgent(context);
        info.localLanguage = Locale.getDefault().getLanguage();
        // The MAC field is always sent empty.
        info.mac = "";
        info.model = Build.MODEL;
        info.osVersion = Build.VERSION.RELEASE;
        info.product = Build.PRODUCT;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        info.resolutionHeight = dm.heightPixels;
        info.resolutionWidth = dm.widthPixels;
        info.sdkInt = Build.VERSION.SDK_INT;
        info.timezoneId = Calendar.getInstance().getTimeZone().getID();
        // getRawOffset excludes daylight saving, so for a zone at UTC+1 it is 3,600,000 ms all
        // year.
        info.timezoneOffset = Calendar.getInstance().getTimeZone().getRawOffset();
        info.userAgent = DeviceInfoUtils.getUserAgent(context);
        info.vendor = Build.MANUFACTURER;
        // Sent as 1 or 0 rather than a boolean.
        info.isRtl = DeviceInfoUtils.isRtlLayout() ? 1 : 0;
        return info;
    }
}
