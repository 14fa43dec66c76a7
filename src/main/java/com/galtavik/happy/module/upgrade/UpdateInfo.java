package com.galtavik.happy.module.upgrade;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * The self-update the app was told of, kept as JSON text in the preference "self_update_info".
 * release names the new build: the store build (downloadUrl, versionCode, checksum), downloaded
 * ahead only when autoDownload is set, and an alternate package (alternate*) that replaces it when
 * useAlternate is set.
 */
public final class UpdateInfo {

    public boolean useAlternate;
    public Release release;

    public static final class Release {
        public String downloadUrl;
        public int versionCode;
        public boolean autoDownload;
        public String checksum;
        public String alternateUrl;
        public int alternateVersion;
        public long alternateSize;
        public String alternateChecksum;
        public String alternateName;
    }

    /**
     * Null for null, empty or unreadable text.
     */
    public static UpdateInfo parse(String json) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return new Gson().fromJson(json, UpdateInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
