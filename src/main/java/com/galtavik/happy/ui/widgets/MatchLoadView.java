package com.galtavik.happy.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * The spinning figure shown while a match is searched for.
 */
public class MatchLoadView extends FrameLayout {

    private ObjectAnimator animator;

    public MatchLoadView(Context context) {
        this(context, null);
    }

    public MatchLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startMatchLoading() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, ROTATION, 0f, 360f);
            animator.setDuration(1500L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
