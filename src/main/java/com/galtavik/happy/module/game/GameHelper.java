package com.galtavik.happy.module.game;

import com.galtavik.happy.module.api.DefaultRequestBuilder;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for the game pages.
 */
public final class GameHelper {

    private GameHelper() {
    }

    /**
     * The client facts a game page gets besides the player: package, version, channel and
     * country, the same values every API request carries.
     */
    public static Map<String, String> getExtraParams() {
        DefaultRequestBuilder builder = DefaultRequestBuilder.create();
        VCProto.ClientInfo clientInfo = builder.buildClientInfo();
        Map<String, String> params = new HashMap<>();
        params.put("pkgName", clientInfo.pkgName);
        params.put("versionCode", String.valueOf(clientInfo.versionCode));
        params.put("versionName", clientInfo.versionName);
        params.put("channel", clientInfo.channel);
        params.put("country", builder.buildDeviceInfo().country);
        return params;
    }
}
