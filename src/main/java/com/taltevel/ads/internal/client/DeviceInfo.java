/*
 * Carries device, locale, network, location and screen attributes and flattens them into a JSON
 * object or a readable string. The fields are package-visible and have no setters, so classes in
 * the same package fill them directly before toJson is called.
 */
package com.taltevel.ads.internal.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备 的一些基本信息
 */
public final class DeviceInfo {

    String androidAdId;         // google ad id

    String androidId;           // android_id

    String clientIp;             // ip 地址

    String configLanguage;

    String deviceCountry;

    String fingerprint;         // 设备指纹

    /**
     * Zero when no location was stored, since a double field defaults to 0.
     */
    double latitude;

    double longitude;

    String localLanguage;           // 语言环境

    String mac;

    String model;               // 设备型号

    String netCarrier;          // 网络运营商

    String networkCountry;

    /**
     * Written as a plain number; this class applies no mapping to it.
     */
    int networkType;        // 网络类型

    String osVersion;           // 系统版本

    String product;

    int resolutionWidth;          // 分辨率

    int resolutionHeight;

    int sdkInt;

    String timezoneId;          // 时区 ID

    /**
     * Serialized unchanged; this class applies no unit conversion.
     */
    int timezoneOffset;       // 时区偏移值

    String userAgent;

    String vendor;

    /**
     * Kept as an int rather than a boolean and written as a number under the key "isRTL".
     */
    int isRtl;

    /**
     * Builds a new object on each call. Null string fields are dropped from it, since Android's
     * put removes a key whose value is null.
     */
    public JSONObject toJson(){
        try {
            JSONObject json = new JSONObject();

            json.put("androidAdId", androidAdId);
            json.put("androidId", androidId);
            // The key's case differs from the field: clientIp becomes "clientIP".
            json.put("clientIP", clientIp);
            json.put("configLanguage", configLanguage);
            json.put("deviceCountry", deviceCountry);
            json.put("fingerprint", fingerprint);
            // put(String, double) throws JSONException for NaN or infinite values, which is the
            // only path here that reaches the catch and the null return.
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("localLanguage", localLanguage);
            json.put("mac", mac);
            json.put("model", model);
            json.put("netCarrier", netCarrier);
            json.put("networkCountry", networkCountry);
            json.put("networkType", networkType);
            json.put("osVersion", osVersion);
            json.put("product", product);
            json.put("resolutionWidth", resolutionWidth);
            json.put("resolutionHeight", resolutionHeight);
            json.put("sdkInt", sdkInt);
            json.put("timezoneId", timezoneId);
            json.put("timezoneOffset", timezoneOffset);
            json.put("userAgent", userAgent);
            json.put("vendor", vendor);
            json.put("isRTL", isRtl);

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // The label "AdDeviceInfo" and the key "clientIP" follow the JSON naming, not the class
        // and field names.
        return "AdDeviceInfo{" +
                "androidAdId='" + androidAdId + '\'' +
                ", androidId='" + androidId + '\'' +
                ", clientIP='" + clientIp + '\'' +
                ", configLanguage='" + configLanguage + '\'' +
                ", deviceCountry='" + deviceCountry + '\'' +
                ", fingerprint='" + fingerprint + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", localLanguage='" + localLanguage + '\'' +
                ", mac='" + mac + '\'' +
                ", model='" + model + '\'' +
                ", netCarrier='" + netCarrier + '\'' +
                ", networkCountry='" + networkCountry + '\'' +
                ", networkType=" + networkType +
                ", osVersion='" + osVersion + '\'' +
                ", product='" + product + '\'' +
                ", resolutionWidth=" + resolutionWidth +
                ", resolutionHeight=" + resolutionHeight +
                ", sdkInt=" + sdkInt +
                ", timezoneId='" + timezoneId + '\'' +
                ", timezoneOffset=" + timezoneOffset +
                ", userAgent='" + userAgent + '\'' +
                ", vendor='" + vendor + '\'' +
                ", isRTL=" + isRtl +
                '}';
    }
}
