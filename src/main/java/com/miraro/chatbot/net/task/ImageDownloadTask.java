package com.miraro.chatbot.net.task;

import com.miraro.chatbot.utils.Logger;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ProcessImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Follows the first load of a chat picture: reads it from its URL (or file: URI) and shows the
 * share read so far on the picture, 0 to 100, then clears the overlay (101) and lets the chat list
 * scroll to it. Runs on its own thread.
 */
public final class ImageDownloadTask implements Runnable {
    private final ProcessImageView view;
    private final String url;

    public ImageDownloadTask(ProcessImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void run() {
        view.setProgress(0);
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            long total = connection.getContentLengthLong();
            long read = 0;
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    read += n;
                    if (total > 0) view.setProgress((int) Math.min(100, read * 100 / total));
                }
            }
            view.setProgress(100);
        } catch (IOException e) {
            Logger.log("elvaChat", "picture not read: " + url);
        }
        view.setProgress(101);
        StringUtils.onImageShown(url);
    }
}
