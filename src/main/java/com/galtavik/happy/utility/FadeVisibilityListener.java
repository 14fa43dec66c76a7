/*
 * Animator listener that, when showing, makes the view VISIBLE as the animation starts so the
 * fade-in can be seen, and on end applies the stored end visibility whichever way it ran.
 */
package com.galtavik.happy.utility;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeVisibilityListener extends AnimatorListenerAdapter {

    private final boolean visible;
    private final View view;
    private final int endVisibility;

    FadeVisibilityListener(boolean visible, View view, int endVisibility) {
        this.visible = visible;
        this.view = view;
        this.endVisibility = endVisibility;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs on cancel as well, because the framework calls onAnimationEnd after
        // onAnimationCancel.
        view.setVisibility(endVisibility);
    }
}
