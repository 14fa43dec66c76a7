package com.galtavik.happy.module.download;

import android.text.TextUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.api.protocol.nano.VCProto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the packages of gift animations, stickers and camera materials. Each url gets its own
 * folder under files/animate, named by the url's MD5; a zip is unpacked into it, any other file is
 * kept there under the url's last path segment. A url counts as downloaded once its folder holds
 * a file. Downloads run one at a time off the main thread; listeners hear progress, the end and
 * errors.
 */
public final class AnimateDownloader {

    private static volatile AnimateDownloader instance;

    private static final String DOWNLOAD_KEY = "materials";

    private final File baseDir;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();
    private final CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    private AnimateDownloader() {
        baseDir = new File(MiApp.getInstance().getFilesDir(), "animate");
        baseDir.mkdirs();
    }

    public static AnimateDownloader getInstance() {
        if (instance == null) {
            synchronized (AnimateDownloader.class) {
                if (instance == null) {
                    instance = new AnimateDownloader();
                }
            }
        }
        return instance;
    }

    public static void addListener(DownloadListener listener) {
        if (listener != null && !getInstance().listeners.contains(listener)) {
            getInstance().listeners.add(listener);
        }
    }

    public static void removeListener(DownloadListener listener) {
        getInstance().listeners.remove(listener);
    }

    /** The folder a url's package is (or will be) kept in; null for an empty url. */
    public static String getLocalPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new File(getInstance().baseDir, md5(url)).getAbsolutePath();
    }

    public static boolean isDownloaded(String url) {
        String dir = getLocalPath(url);
        if (dir == null) {
            return false;
        }
        String[] names = new File(dir).list();
        return names != null && names.length > 0;
    }

    public static boolean isDownloading(String url) {
        return url != null && getInstance().downloading.contains(url);
    }

    /**
     * The first file of the given type in the url's folder (searched depth first), or null when
     * there is none.
     */
    public static String getFilePath(String url, FileType type) {
        String dir = getLocalPath(url);
        if (dir == null) {
            return null;
        }
        File file = findFile(new File(dir), type.extension);
        return file == null ? null : file.getAbsolutePath();
    }

    private static File findFile(File dir, String extension) {
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(extension)) {
                return file;
            }
        }
        for (File file : files) {
            if (file.isDirectory()) {
                File found = findFile(file, extension);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts downloading url unless it is empty, already downloaded or already on its way.
     */
    public static void download(final String url) {
        final AnimateDownloader downloader = getInstance();
        if (TextUtils.isEmpty(url) || isDownloaded(url) || !downloader.downloading.add(url)) {
            return;
        }
        final DownloadTask task = new DownloadTask(url, getLocalPath(url));
        downloader.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    downloader.fetch(task);
                    downloader.downloading.remove(url);
                    for (DownloadListener listener : downloader.listeners) {
                        listener.onDownloadFinished(task);
                    }
                } catch (Exception e) {
                    downloader.downloading.remove(url);
                    deleteTree(new File(task.getLocalDir()));
                    for (DownloadListener listener : downloader.listeners) {
                        listener.onError(task, e);
                    }
                }
            }
        });
    }

    private void fetch(DownloadTask task) throws IOException {
        File part = new File(baseDir, md5(task.getUrl()) + ".part");
        try (Response response = client.newCall(new Request.Builder().url(task.getUrl()).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: " + response.code());
            }
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        for (DownloadListener listener : listeners) {
                            listener.onProgress(task, (int) (done * 100 / total), 100);
                        }
                    }
                }
            }
        }
        // Unpacked into a side folder first, so the url's folder only appears complete.
        File dir = new File(task.getLocalDir());
        File tmp = new File(baseDir, md5(task.getUrl()) + ".tmp");
        deleteTree(tmp);
        tmp.mkdirs();
        try {
            if (!unzip(part, tmp)) {
                String name = android.net.Uri.parse(task.getUrl()).getLastPathSegment();
                if (TextUtils.isEmpty(name)) {
                    name = dir.getName();
                }
                if (!part.renameTo(new File(tmp, name))) {
                    throw new IOException("cannot keep " + name);
                }
            }
            deleteTree(dir);
            if (!tmp.renameTo(dir)) {
                throw new IOException("cannot move into " + dir);
            }
        } finally {
            part.delete();
            deleteTree(tmp);
        }
    }

    /** Unpacks a zip into dir; false when the file holds no zip entry. */
    private static boolean unzip(File zip, File dir) throws IOException {
        boolean any = false;
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                any = true;
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside its folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        return any;
    }

    /** Removes a url's downloaded folder, so that it is fetched again when next asked for. */
    public static void delete(String url) {
        String dir = getLocalPath(url);
        if (dir != null) {
            deleteTree(new File(dir));
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** True for a missing response or one without material categories. */
    public static boolean isEmptyResponse(VCProto.MainInfoResponse response) {
        return response == null || response.materialCategories == null
                || response.materialCategories.length == 0;
    }

    /** The key the main-info refresh passes on to MaterialCategoryMapper. */
    public static String getDownloadKey() {
        return DOWNLOAD_KEY;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
