package com.galtavik.happy.module.upgrade;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.prefs.AppPreferences;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The self-update. MiApp downloads the build named in the preference "self_update_info" in the
 * background (startDownload, or startAlternateDownload for the alternate package) into the app's
 * files, where it stays only when its MD5 checksum (hex text) matches; a file that doesn't match is
 * deleted. start, called when Home opens, asks the server's update_version and keeps its answer (the
 * release, none when there is no newer build) in that preference, then offers a downloaded build
 * newer than this one (version code 2) to the system installer; when none is there yet it starts the
 * download of the store build the preference names. The installer reads the file through a
 * FileProvider with the authority "<package>.upgrade".
 */
public class MiUpgradeIntentService extends IntentService {

    private static final String TAG = "MiUpgrade";
    private static final int VERSION_CODE = 2;

    private static final String ACTION_CHECK = "com.mecoo.chat.upgrade.check";
    private static final String ACTION_DOWNLOAD = "com.mecoo.chat.upgrade.download";

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_VERSION = "version";
    private static final String EXTRA_SIZE = "size";
    private static final String EXTRA_CHECKSUM = "checksum";
    private static final String EXTRA_NAME = "name";

    public MiUpgradeIntentService() {
        super("MiUpgradeIntentService");
    }

    public static void start(Context context) {
        context.startService(new Intent(context, MiUpgradeIntentService.class).setAction(ACTION_CHECK));
    }

    /**
     * Downloads the store build; autoDownload is checked by the caller (MiApp) before it calls.
     */
    public static void startDownload(Context context, String url, int versionCode, boolean autoDownload, String checksum) {
        startAlternateDownload(context, url, versionCode, 0, checksum, null);
    }

    /**
     * A size of 0 is not checked; a null name saves the file as "update-<version>.apk".
     */
    public static void startAlternateDownload(Context context, String url, int version, long size, String checksum, String name) {
        context.startService(new Intent(context, MiUpgradeIntentService.class).setAction(ACTION_DOWNLOAD)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_VERSION, version)
                .putExtra(EXTRA_SIZE, size)
                .putExtra(EXTRA_CHECKSUM, checksum)
                .putExtra(EXTRA_NAME, name));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        if (ACTION_DOWNLOAD.equals(intent.getAction())) {
            download(intent.getStringExtra(EXTRA_URL),
                    apkFile(this, intent.getIntExtra(EXTRA_VERSION, 0), intent.getStringExtra(EXTRA_NAME)),
                    intent.getLongExtra(EXTRA_SIZE, 0),
                    intent.getStringExtra(EXTRA_CHECKSUM));
        } else if (ACTION_CHECK.equals(intent.getAction())) {
            check();
        }
    }

    private void check() {
        try {
            VCProto.UpdateResponse response = ApiProvider.requestUpdate().blockingFirst();
            if (response.status == 1) {
                AppPreferences.getInstance().putString("self_update_info", new Gson().toJson(response));
            }
        } catch (Exception e) {
            Log.w(TAG, "update check failed", e);
        }
        UpdateInfo info = UpdateInfo.parse(AppPreferences.getInstance().getString("self_update_info", null));
        if (info == null || info.release == null) return;
        UpdateInfo.Release release = info.release;
        File file;
        if (info.useAlternate && release.alternateUrl != null) {
            file = apkFile(this, release.alternateVersion, release.alternateName);
            if (release.alternateVersion <= VERSION_CODE) return;
        } else {
            file = apkFile(this, release.versionCode, null);
            if (release.versionCode <= VERSION_CODE) return;
            if (!file.exists() && !TextUtils.isEmpty(release.downloadUrl)) {
                download(release.downloadUrl, file, 0, release.checksum);
            }
        }
        if (file.exists()) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".upgrade", file);
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        }
    }

    static File apkFile(Context context, int version, String name) {
        File dir = new File(context.getFilesDir(), "upgrade");
        return new File(dir, TextUtils.isEmpty(name) ? "update-" + version + ".apk" : name);
    }

    private static void download(String url, File file, long size, String checksum) {
        if (TextUtils.isEmpty(url) || file.exists()) return;
        File part = new File(file.getPath() + ".part");
        file.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            if ((size > 0 && part.length() != size) || !checksumMatches(part, checksum) || !part.renameTo(file)) {
                part.delete();
            }
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + url, e);
            part.delete();
        }
    }

    private static boolean checksumMatches(File file, String checksum) throws Exception {
        if (TextUtils.isEmpty(checksum)) return false;
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(checksum.trim());
    }
}
