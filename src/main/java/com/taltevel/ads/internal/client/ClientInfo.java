/*
 * Holds the host app's identity and build details and serializes part of them into a JSON object,
 * merging in caller-supplied extra keys. Fields without a modifier are package-visible, so classes
 * in this package can fill them directly. The private login, country, channel and parallel fields
 * appear only in toString, not in toJson.
 */
package com.taltevel.ads.internal.client;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientInfo {

    String channel;             // 渠道号
    String fileMD5;           // APK 文件的 MD5
    String pkgName;      // APK 包名
    String signatureMD5;        // 签名文件的 MD5
    int versionCode;          // 版本号
    String versionName;         // 版本名

    boolean isAdSdk;
    String adSdkVersion;
    private String gpCountry;
    private boolean isLoginFB;
    private boolean isLoginGP;

    private boolean isLoginFBInPS;
    private boolean isLoginGPInPS;

    String installerPackageName;    // 安装包名
    private String psGpCountry;

    private String channelNetwork;
    private String channelCampaign;
    private String channelAdGroup;
    int userGroupId;         // 用户分组ID

    private boolean debug;
    private int isInstallParallel;
    private int parallelVersionCode;

    /**
     * Returns null only if a base put throws JSONException. On Android's org.json, a null string
     * value removes the key instead of storing it, so unset fields are simply absent.
     */
    public JSONObject toJson(JSONObject extra){
        try {
            JSONObject json = new JSONObject();

            json.put("channel", channel);
            json.put("fileMD5", fileMD5);
            json.put("pkgName", pkgName);
            json.put("signatureMD5", signatureMD5);
            json.put("versionCode", versionCode);
            json.put("versionName", versionName);

            json.put("installerPackageName", installerPackageName);
            json.put("userGroupId", userGroupId);

            // Key spellings differ from the field names ("isAdSDK", "AdSDKVersion"), so renaming a
            // field does not change the output.
            json.put("isAdSDK", isAdSdk);
            json.put("AdSDKVersion", adSdkVersion);

            // Extra keys are written after the built-in ones, so a duplicate name replaces the
            // built-in value; e.g. extra {"channel":"x"} turns channel into "x".
            if(extra!=null){
                try{
                    JSONArray nameAry = extra.names();
                    if (nameAry != null) {
                        for (int i = 0; i < nameAry.length(); i++) {
                            // names() holds only strings, so this cast holds. A failure inside the
                            // loop is caught below and keeps the keys merged so far.
                            String key = (String) nameAry.get(i);
                            json.put(key, extra.get(key));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // The printed label is "AdClientInfo", not the class name, which matters when searching
        // logs.
        return "AdClientInfo{" +
                "gpCountry='" + gpCountry + '\'' +
                ", channel='" + channel + '\'' +
                ", fileMD5='" + fileMD5 + '\'' +
                ", pkgName='" + pkgName + '\'' +
                ", signatureMD5='" + signatureMD5 + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", isLoginFB=" + isLoginFB +
                ", isLoginGP=" + isLoginGP +
                ", isLoginFBInPS=" + isLoginFBInPS +
                ", isLoginGPInPS=" + isLoginGPInPS +
                ", installerPackageName='" + installerPackageName + '\'' +
                ", psGpCountry='" + psGpCountry + '\'' +
                ", channelNetwork='" + channelNetwork + '\'' +
                ", channelCampaign='" + channelCampaign + '\'' +
                ", channelAdGroup='" + channelAdGroup + '\'' +
                ", userGroupId=" + userGroupId +
                ", debug=" + debug +
                ", isInstallParallel=" + isInstallParallel +
                ", parallelVersionCode=" + parallelVersionCode +
                '}';
    }
}
