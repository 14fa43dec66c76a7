package com.galtavik.happy.ui.widgets;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layer whose content bobs gently up and down while floating is on and started.
 */
public class FloatLayout extends FrameLayout {

    private boolean enableFloat = true;
    private ObjectAnimator animator;

    public FloatLayout(Context context) {
        this(context, null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableFloat(boolean enableFloat) {
        this.enableFloat = enableFloat;
        if (!enableFloat) {
            stopFloat();
        }
    }

    public void startFloat() {
        if (!enableFloat || animator != null) {
            return;
        }
        float distance = 6 * getResources().getDisplayMetrics().density;
        animator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, 0f, -distance, 0f);
        animator.setDuration(1600L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopFloat() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            setTranslationY(0f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFloat();
        super.onDetachedFromWindow();
    }
}
