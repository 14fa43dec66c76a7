package com.galtavik.happy.utility;

/**
 * Told which list position now shows the item for a download URL, so the row can be redrawn as
 * the download goes on.
 */
public interface BindViewListener {
    void onBindViewChangeListener(String url, int position);
}
