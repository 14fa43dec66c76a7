package com.galtavik.happy.utility.prop;

import android.text.TextUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.utility.ResponseCallback;

import java.io.File;

/**
 * Where gifts (props) keep their files: one file per prop, named by its id, in the app's props
 * folder. A prop without an animation is a static one, shown from that file.
 */
public final class PropFiles {

    private static File directory;

    private PropFiles() {
    }

    /**
     * Makes the props folder.
     */
    public static void init() {
        directory().mkdirs();
    }

    private static synchronized File directory() {
        if (directory == null) {
            directory = new File(MiApp.getInstance().getFilesDir(), "props");
        }
        return directory;
    }

    /**
     * The prop's file path, or null without a prop.
     */
    public static String getCacheFilePath(VCProto.VPBProp prop) {
        if (prop == null || TextUtils.isEmpty(prop.id)) {
            return null;
        }
        return new File(directory(), prop.id).getAbsolutePath();
    }

    public static boolean hasLocalFile(VCProto.VPBProp prop) {
        String path = getCacheFilePath(prop);
        return path != null && new File(path).exists();
    }

    public static boolean isStaticProp(VCProto.VPBProp prop) {
        return prop != null && TextUtils.isEmpty(prop.animateUrl);
    }

    /**
     * Props bought with coins are not owned; the others (free or VIP ones) are.
     */
    public static boolean isOwned(VCProto.VPBProp prop) {
        return prop != null && prop.gemsPrice <= 0;
    }

    public static String getPreviewUrl(VCProto.VPBProp prop) {
        return prop == null ? null : prop.thumbUrl;
    }

    /**
     * What runs after a recharge opened for this prop; the prop needs nothing further.
     */
    public static ResponseCallback<Boolean> getPropCallback(VCProto.VPBProp prop) {
        return response -> {
        };
    }
}
