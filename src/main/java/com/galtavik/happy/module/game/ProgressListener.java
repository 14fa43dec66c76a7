package com.galtavik.happy.module.game;

/**
 * Loading progress of a web page, for a progress bar: its visibility and its value (0 to 100).
 */
public interface ProgressListener {
    void onVisibilityChanged(int visibility);

    void onProgressChanged(int newProgress);
}
