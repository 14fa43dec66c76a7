/*
 * Relays WebView progress-bar visibility and percentage from GameWebHelper into the activity's
 * progress bar, skipping updates whenever the activity's binding is null.
 */
package com.galtavik.happy.module.activities.pages;

import com.galtavik.happy.module.game.ProgressListener;

final class ProgressCallback implements ProgressListener {

    final ActivityPageActivity activity;

    ProgressCallback(ActivityPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        // The binding may be null; the check then skips the update.
        if (activity.binding == null) {
            return;
        }
        activity.binding.progressBar.setVisibility(visibility);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        if (activity.binding == null) {
            return;
        }
        activity.binding.progressBar.setProgress(newProgress);
    }

}
