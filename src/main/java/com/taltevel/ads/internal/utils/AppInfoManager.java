/*
 * Builds one snapshot of the host app's package details and caches it: package name, version,
 * installer, a hex digest of the installed APK file, and the hex form of the first signing
 * certificate. Callers take the lazily created singleton and call getClientInfo. That call builds
 * the snapshot once, under the instance lock, using the SDK's global context. The first build must
 * happen off the main thread or it throws. toJson copies the collected fields into a new
 * JSONObject and lays any caller-supplied keys over them. Failures during collection are
 * swallowed, so some fields can stay null.
 */
package com.taltevel.ads.internal.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.taltevel.ads.AdSdk;

public class AppInfoManager {
    /**
     * Lazily created singleton; getInstance reads it outside the lock first and only locks while
     * it is still null.
     */
    private static AppInfoManager mInstance;

    /**
     * Double-checked creation: the inner null check stops two threads that both saw null from each
     * creating an instance.
     */
    public static AppInfoManager getInstance() {
        if (mInstance == null) {
            synchronized (AppInfoManager.class) {
                if (mInstance == null)
                    mInstance = new AppInfoManager();
            }
        }
        return mInstance;
    }

    private AppInfoManager() {
    }

    private AdClientInfo mAdClientInfo;

    /**
     * Synchronized so that concurrent first calls build only once; later calls return the same
     * object from any thread. If the build throws (for example on the main thread), nothing is
     * cached and the exception reaches the caller.
     */
    public final synchronized AdClientInfo getClientInfo() {
        if (mAdClientInfo == null)
            mAdClientInfo = buildClientInfo(AdSdk.getContext());
        return mAdClientInfo;
    }

    private AdClientInfo buildClientInfo(Context context) {
        // Only the first, uncached build runs this check, so the first getClientInfo call has to
        // come from a background thread.
        if (Looper.myLooper() == Looper.getMainLooper())
            throw new RuntimeException("can not run in ui thread");
        AdClientInfo adClientInfo = new AdClientInfo();
        // Defaults are set before the try so they survive even when the package lookup below
        // fails.
        adClientInfo.gpCountry = "";
        adClientInfo.userGroupId = 0;
        adClientInfo.channel = "SDK";

        // The catch is empty, so the first failure leaves every later field at its default. For
        // example, an empty signatures array throws at index 0, and installerPackageName is never
        // filled.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            adClientInfo.pkgName = packageInfo.packageName;
            adClientInfo.versionCode = packageInfo.versionCode;
            adClientInfo.versionName = packageInfo.versionName;
            // getApkPath returns a hex digest of the APK contents, not a path; a null result is
            // stored as "".
            adClientInfo.fileMD5 = emptyIfNull(getApkPath(context, context.getPackageName()));
            // The raw bytes of the first signing certificate are hex-encoded directly, without
            // being hashed.
            adClientInfo.signatureMD5 = emptyIfNull(bytesToHex(packageInfo.signatures[0].toByteArray()));
            adClientInfo.installerPackageName = emptyIfNull(context.getPackageManager()
                    .getInstallerPackageName(context.getPackageName()));
        } catch (Exception e) {
        }
        return adClientInfo;
    }


    /**
     * Maps both null and "" to "", so the fields set through it are never null.
     */
    private static String emptyIfNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }


    /**
     * Looks up the package's sourceDir and returns fileMd5 of that file, or null if the lookup or
     * hashing fails.
     */
    private static String getApkPath(Context context, String packageName) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    packageName, 0);
            return fileMd5(new File(appInfo.sourceDir));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Streams the file through the digest in 1 KB chunks and hex-encodes the result with
     * bytesToHex; any exception gives null.
     */
    private static String fileMd5(File file) {
        MessageDigest digest;
        int len = 0;
        byte[] buf = new byte[1024];
        try {
            digest = MessageDigest.getInstance("");
            FileInputStream fis = new FileInputStream(file);
            // Zero-length reads are skipped, and the loop ends only when read reports end of
            // stream with -1.
            do {
                len = fis.read(buf);
                if (len > 0)
                    digest.update(buf, 0, len);
            } while (len != -1);
            fis.close();
            return bytesToHex(digest.digest());
        } catch (Exception e) {
        }
        return null;
    }

    // 将字节转换为16进制字符串
    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5sb = new StringBuilder();
        for (byte by : bytes) {
            // Adding 0x100 makes every value three hex digits, so substring(1) keeps a zero-padded
            // pair. Byte 0x0A gives 266, "10a", then "0a"; byte -1 gives 255+256=511, "1ff", then
            // "ff". The output is twice as long as the input.
            String hex = Integer.toString((by & 0xFF) + 0x100, 16).substring(1);
            md5sb.append(hex);
        }
        return md5sb.toString();
    }

    /**
     * Inner class that only buildClientInfo creates, through the private constructor. Its
     * package-private fields are assigned directly by the outer class.
     */
    public final class AdClientInfo {
        String channel;
        String fileMD5;
        String pkgName;
        String signatureMD5;
        int versionCode;
        String versionName;
        String installerPackageName;
        int userGroupId;
        String gpCountry;

        private String channelNetwork;
        private String channelCampaign;
        private String channelAdGroup;
        private boolean boolFlagOne;
        private boolean boolFlagTwo;

        private AdClientInfo() {
        }

        /**
         * Own fields are put first and the caller's keys last, so a caller key with the same name
         * replaces the collected value. A null argument skips the merge. A JSONException while
         * putting own fields returns null. A failure while merging is printed and keeps the keys
         * copied so far. On Android, putting a null value removes the key, so fields left null are
         * absent.
         */
        public final JSONObject toJson(JSONObject jsonObject) {
            JSONObject fields;
            try {
                fields = new JSONObject();
                fields.put("channel", channel);
                fields.put("fileMD5", fileMD5);
                fields.put("pkgName", pkgName);
                fields.put("signatureMD5", signatureMD5);
                fields.put("versionCode", versionCode);
                fields.put("versionName", versionName);
                fields.put("installerPackageName", installerPackageName);
                fields.put("userGroupId", userGroupId);

                fields.put("", true);
                fields.put("", "6.0.18");

                if (jsonObject != null) {
                    try {
                        // names() returns null for an object with no keys, hence the check before
                        // the loop.
                        JSONArray ja = jsonObject.names();
                        if (ja != null) {
                            for (int i = 0; i < ja.length(); i++) {
                                String key = (String) ja.get(i);
                                fields.put(key, jsonObject.get(key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            return fields;
        }

        @Override
        public final String toString() {
            // Also prints gpCountry and the private channel and flag fields, which toJson does not
            // include.
            return "AdClientInfo{" +
                    "gpCountry='" + gpCountry + '\'' +
                    ", channel='" + channel + '\'' +
                    ", fileMD5='" + fileMD5 + '\'' +
                    ", pkgName='" + pkgName + '\'' +
                    ", signatureMD5='" + signatureMD5 + '\'' +
                    ", versionCode=" + versionCode +
                    ", versionName='" + versionName + "" +
                    boolFlagOne + "" + boolFlagTwo +
                    ", installerPackageName=" + installerPackageName +
                    ", channelNetwork=" + channelNetwork +
                    ", channelCampaign=" + channelCampaign +
                    ", channelAdGroup=" + channelAdGroup +
                    ", userGroupId=" + userGroupId +
                    '}';
        }
    }
}
