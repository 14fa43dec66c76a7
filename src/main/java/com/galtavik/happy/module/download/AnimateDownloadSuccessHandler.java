package com.galtavik.happy.module.download;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Starts a download for each url a mapper passed on.
 */
public final class AnimateDownloadSuccessHandler implements Consumer<List<String>> {
    private final AnimateDownloader downloader;

    public AnimateDownloadSuccessHandler(AnimateDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void accept(List<String> urls) throws Exception {
        for (String url : urls) {
            AnimateDownloader.download(url);
        }
    }
}
