package com.galtavik.happy.ui.widgets.circulareveal.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveals: a circle around a point that grows and shows the view.
 */
public final class CircularRevealAnimator {

    private CircularRevealAnimator() {
    }

    /**
     * The reveal of view from a circle of startRadius around (centerX, centerY) to one of
     * endRadius; the caller sets its duration and starts it.
     */
    public static Animator startReveal(View view, int centerX, int centerY, float endRadius, float startRadius) {
        return ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
