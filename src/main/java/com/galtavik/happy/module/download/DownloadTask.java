package com.galtavik.happy.module.download;

/**
 * One download: the remote url, and the folder its package is unpacked into.
 */
public final class DownloadTask {
    private final String url;
    private final String localDir;

    DownloadTask(String url, String localDir) {
        this.url = url;
        this.localDir = localDir;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalDir() {
        return localDir;
    }
}
