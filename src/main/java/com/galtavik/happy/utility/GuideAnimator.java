package com.galtavik.happy.utility;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * The pulsing and bobbing of the guide marks on the match screen. One shared animator of each
 * kind runs at a time: animator pulses a mark, animatorSet pulses a guide hand, translateAnimator
 * moves a guide arrow.
 */
public final class GuideAnimator {

    public static final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    private static final GuideAnimator instance = new GuideAnimator();

    public Animator animator;
    public AnimatorSet animatorSet;
    public ObjectAnimator translateAnimator;

    private GuideAnimator() {
    }

    public static GuideAnimator getInstance() {
        return instance;
    }

    /**
     * Pulses the view until stopped.
     */
    public void start(View view) {
        if (animator != null && animator.isRunning()) {
            return;
        }
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.8f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.8f, 1f));
        pulse.setDuration(1000L);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setInterpolator(interpolator);
        animator = pulse;
        pulse.start();
    }

    public void startGuide(View view) {
        start(view);
    }

    public void stop(View view) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    /**
     * Shows the guide mark and pulses it.
     */
    public void showGuide(View view) {
        view.setVisibility(View.VISIBLE);
        start(view);
    }

    /**
     * Stops the guide hand's pulse and hides it.
     */
    public void hideGuide(View view) {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        view.setVisibility(View.GONE);
    }

    public void stopTranslate(View view) {
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator = null;
        }
        view.setTranslationY(0f);
    }
}
