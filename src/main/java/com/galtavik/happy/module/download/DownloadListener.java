package com.galtavik.happy.module.download;

/**
 * Hears AnimateDownloader's downloads. Each listener overrides the events it wants; the others do
 * nothing. Events come on the download thread.
 */
public abstract class DownloadListener {

    public void onProgress(DownloadTask task, int value, int maxValue) {
    }

    public void onDownloadFinished(DownloadTask task) {
    }

    public void onError(DownloadTask task, Throwable e) {
    }
}
