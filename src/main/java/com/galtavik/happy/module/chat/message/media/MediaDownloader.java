package com.galtavik.happy.module.chat.message.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.chat.message.media.file.FileDeleter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Where the chat's media files live (baseDir, with imageDir and audioDir under it) and how they
 * get there: downloads of received media, and the image plus thumbnail sent for a picture.
 */
public final class MediaDownloader {
    private static final int THUMBNAIL_SIZE = 240;
    private static final int IMAGE_SIZE = 1280;

    public final String baseDir;
    public final String imageDir;
    public final String audioDir;
    private final OkHttpClient client = new OkHttpClient();

    public MediaDownloader() {
        File base = new File(MiApp.getInstance().getFilesDir(), "chat_media");
        baseDir = base.getAbsolutePath();
        imageDir = new File(base, "image").getAbsolutePath();
        audioDir = new File(base, "audio").getAbsolutePath();
        new File(imageDir).mkdirs();
        new File(audioDir).mkdirs();
    }

    /**
     * Downloads the url to path (off the main thread) and emits the path on the main thread. A
     * file already there is not fetched again.
     */
    public Observable<String> download(final String url, final String path) {
        return Observable.fromCallable(() -> {
            File target = new File(path);
            if (target.isFile() && target.length() > 0) {
                return path;
            }
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            File part = new File(path + ".part");
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("download failed: " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("cannot write " + path);
            }
            return path;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * For a picture to send: a copy scaled to at most IMAGE_SIZE and a thumbnail of at most
     * THUMBNAIL_SIZE, both JPEG in imageDir. Returns {image path, thumbnail path}; if the picture
     * cannot be decoded both are the original path.
     */
    public String[] getImagePaths(String image) {
        String name = FileDeleter.toFileName(image + new File(image).lastModified());
        String imagePath = new File(imageDir, name + ".jpg").getAbsolutePath();
        String thumbPath = new File(imageDir, name + "_thumb.jpg").getAbsolutePath();
        Bitmap bitmap = BitmapFactory.decodeFile(image);
        if (bitmap == null || !writeScaled(bitmap, IMAGE_SIZE, imagePath) || !writeScaled(bitmap, THUMBNAIL_SIZE, thumbPath)) {
            return new String[]{image, image};
        }
        return new String[]{imagePath, thumbPath};
    }

    /** The address to show an image from: the url itself, or a local file of that name. */
    public Observable<String> getAvatarUrl(String fileName) {
        return resolve(fileName);
    }

    /** As getAvatarUrl, for a short video's thumbnail. */
    public Observable<String> getThumbnailUrl(String fileName) {
        return resolve(fileName);
    }

    private Observable<String> resolve(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return Observable.error(new IllegalArgumentException("no file name"));
        }
        if (fileName.startsWith("http://") || fileName.startsWith("https://") || fileName.startsWith("file:")) {
            return Observable.just(fileName);
        }
        File local = fileName.startsWith("/") ? new File(fileName) : new File(imageDir, fileName);
        if (local.isFile()) {
            return Observable.just("file://" + local.getAbsolutePath());
        }
        return Observable.error(new java.io.FileNotFoundException(fileName));
    }

    private static boolean writeScaled(Bitmap bitmap, int maxSize, String path) {
        float scale = Math.min(1f, maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true)
                : bitmap;
        try (OutputStream out = new FileOutputStream(path)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (Exception e) {
            return false;
        }
    }
}
