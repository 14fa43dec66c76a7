package com.galtavik.happy.module.chat.message.media.file;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.galtavik.happy.MiApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * File helpers of the chat media: names for cached downloads, copying a media file out to a
 * place the gallery sees, and checksums of uploads.
 */
public final class FileDeleter {

    /** Told about the progress of a saveMedia copy; both calls are optional. */
    public interface MediaCallback {
        default void onProgress(long copied, long total) {
        }

        default void onSaved(String path) {
        }
    }

    private FileDeleter() {
    }

    /** A stable file name for a url (its MD5), so one url always maps to one cached file. */
    public static String toFileName(String url) {
        return md5((url == null ? "" : url).getBytes());
    }

    /** toFileName plus the url's extension, if it has one. */
    public static String fileNameFor(String url) {
        String name = toFileName(url);
        if (url != null) {
            String last = Uri.parse(url).getLastPathSegment();
            int dot = last == null ? -1 : last.lastIndexOf('.');
            if (dot > 0 && dot < last.length() - 1) {
                name += last.substring(dot);
            }
        }
        return name;
    }

    /**
     * Copies the media file to targetPath and tells the media scanner, so it shows in the
     * gallery. False when the source is missing or the copy fails.
     */
    public static boolean saveMedia(String sourcePath, String targetPath, MediaCallback callback) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath)) {
            return false;
        }
        File source = new File(sourcePath);
        if (!source.isFile()) {
            return false;
        }
        File target = new File(targetPath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long copied = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                copied += n;
                if (callback != null) {
                    callback.onProgress(copied, source.length());
                }
            }
        } catch (Exception e) {
            target.delete();
            return false;
        }
        MiApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        if (callback != null) {
            callback.onSaved(targetPath);
        }
        return true;
    }

    /** The MD5 of the file's content, in hex; null when it cannot be read. */
    public static String getChecksum(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return String.valueOf(new String(data).hashCode());
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
