package com.miraro.chatbot.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file link in a help page is handed to whichever app views that URL (a browser or the download
 * manager), since the help pages' web views don't download.
 */
public final class FileDownloadListener implements DownloadListener {
    private final Context context;

    public FileDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.log("no app opens " + url);
        }
    }
}
