package com.miraro.chatbot.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.miraro.chatbot.model.EvaluationModel;
import com.miraro.chatbot.model.UserConfig;
import com.miraro.chatbot.service.provider.ChatTextProvider;

import java.util.UUID;

/**
 * The help desk's state for the whole app: who the user is, the device and app, and what the
 * service allows (self-service page, evaluation, store review), plus the conversation's unread
 * count. One instance, through ChatAppHolder.
 */
public final class ChatApp {
    /** Manifest meta-data naming the help-desk service's base URL. */
    public static final String BASE_URL_KEY = "helpdesk_base_url";

    public Context context;
    public final UserConfig userConfig = new UserConfig();
    public final DeviceInfo deviceInfo = new DeviceInfo();
    public final AppInfo appInfo = new AppInfo();
    public final User defaultUser = new User();
    public User customUser = new User();
    public boolean useCustomUser;

    public boolean selfServiceEnabled;
    public String selfServiceUrl = "";
    public EvaluationModel evaluation;
    public int evaluationRank = 5;
    public boolean needEvaluation;
    public boolean storeReviewEnabled;

    public int unreadCount;
    public boolean waitingReply;
    public boolean phoneStateGranted = true;

    public static final class ChatAppHolder {
        private static final ChatApp INSTANCE = new ChatApp();

        public static ChatApp getInstance() {
            return INSTANCE;
        }
    }

    public static final class DeviceInfo {
        public String deviceId;
    }

    public static final class AppInfo {
        public String appId = "";
        public String appName = "";
        public String appVersion = "";
        public String gameName;

        public String getAppId() {
            return appId;
        }
    }

    public static final class User {
        public String id = "";
    }

    /**
     * Takes the application context once: reads the service's base URL from the manifest
     * meta-data, the device id (Android id, else a generated one kept in preferences) and the
     * app's id, name and version.
     */
    public synchronized void init(Context ctx) {
        if (context != null) return;
        context = ctx.getApplicationContext();
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.getString(BASE_URL_KEY) != null) {
                ChatTextProvider.getInstance().baseUrl = metaData.getString(BASE_URL_KEY);
            }
            appInfo.appName = String.valueOf(pm.getApplicationLabel(info));
            appInfo.appVersion = String.valueOf(pm.getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appInfo.appId = context.getPackageName();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.length() == 0) {
            SharedPreferences prefs = context.getSharedPreferences("chatbot", Context.MODE_PRIVATE);
            id = prefs.getString("device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", id).apply();
            }
        }
        deviceInfo.deviceId = id;
        defaultUser.id = id;
    }
}
