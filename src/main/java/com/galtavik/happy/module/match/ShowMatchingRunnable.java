/*
 * Shows the filter guide layout and starts the shared GuideAnimator guide on its icon. As a
 * Runnable, it can be posted to run later.
 */
package com.galtavik.happy.module.match;

import android.view.View;

import com.galtavik.happy.utility.GuideAnimator;

final class ShowMatchingRunnable implements Runnable {
    final MatchFragment id;

    ShowMatchingRunnable(MatchFragment matchFragment) {
        this.id = matchFragment;
    }

    @Override
    public final void run() {
        this.id.matchBinding.filterGuideLayout.setVisibility(View.VISIBLE);
        GuideAnimator.getInstance().showGuide(this.id.matchBinding.filterGuideIcon);
    }
}
