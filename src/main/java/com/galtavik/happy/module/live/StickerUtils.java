/*
 * Static helpers for the selected sticker. The chosen path is stored in AppPreferences under
 * "selected_sticker_path", while LiveStreamManager holds the live filter and sticker paths, which
 * are cleared by setting them to empty strings. resetSticker clears both the stored selection and
 * the manager's filter path.
 */
package com.galtavik.happy.module.live;

import android.text.TextUtils;

import com.galtavik.happy.module.download.AnimateDownloader;
import com.galtavik.happy.prefs.AppPreferences;

public final class StickerUtils {
    public static boolean isSelectedSticker(String localPath) {
        return TextUtils.equals(localPath, AppPreferences.getInstance()
                .getString("selected_sticker_path"));
    }

    public static void clearStickerPath()
    {
        // This clears the manager's filter path, not its sticker path.
        LiveStreamManager.getInstance().setFilterPath("");
    }

    public static void clearCachedSticker() {
        LiveStreamManager.getInstance().setStickerPath("");
    }

    public static void resetSticker() {
        AppPreferences.getInstance().putString("selected_sticker_path", "");
        StickerUtils.clearStickerPath();
    }

    // Remote stickers resolve to their local copy once downloaded.
    public static String resolveStickerPath(String remoteOrLocal) {
        // Only values that start with "http" and that the downloader reports as downloaded are
        // swapped for a local path. Null, empty, local and not-yet-downloaded values are returned
        // unchanged.
        if (!TextUtils.isEmpty(remoteOrLocal) && remoteOrLocal.startsWith("http")) {
            AnimateDownloader.getInstance();
            if (AnimateDownloader.isDownloaded(remoteOrLocal)) {
                AnimateDownloader.getInstance();
                return AnimateDownloader.getLocalPath(remoteOrLocal);
            }
        }
        return remoteOrLocal;
    }
}
