package com.galtavik.happy.module.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.utility.DisplayUtils;
import com.google.protobuf.nano.MessageNano;

/**
 * Builds request messages. Every request opens with the client, device and user info made here.
 */
public abstract class absRequestBuilder {

    public abstract MessageNano buildRequest(String key, Object payload);

    public VCProto.ClientInfo buildClientInfo() {
        Context context = MiApp.getInstance();
        PackageInfo packageInfo = DisplayUtils.getPackageInfo(context, context.getPackageName());
        VCProto.ClientInfo clientInfo = new VCProto.ClientInfo();
        clientInfo.pkgName = context.getPackageName();
        clientInfo.versionCode = packageInfo.versionCode;
        clientInfo.versionName = orEmpty(packageInfo.versionName);
        clientInfo.channel = "B1";
        clientInfo.language = DisplayUtils.getLocale(context);
        return clientInfo;
    }

    public VCProto.DeviceInfo buildDeviceInfo() {
        VCProto.DeviceInfo deviceInfo = new VCProto.DeviceInfo();
        deviceInfo.deviceId = orEmpty(DisplayUtils.getDeviceId(MiApp.getInstance()));
        deviceInfo.model = Build.MODEL;
        deviceInfo.osVersion = Build.VERSION.SDK_INT;
        deviceInfo.country = DisplayUtils.getCountryCode();
        return deviceInfo;
    }

    /**
     * The signed-in user (jid, vcToken, role), empty before the first login.
     */
    public VCProto.UserInfo buildUserInfo() {
        return InfoManager.getInstance().getUserInfo();
    }

    /**
     * Nano string fields hold "" for unset, never null.
     */
    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
