/*
 * Update listener that copies each animated float into the view's rotation, so a bare
 * ValueAnimator can spin a view as rotateAnimator does.
 */
package com.galtavik.happy.utility;

import android.animation.ValueAnimator;
import android.view.View;

final class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final View view;

    RotationUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        view.setRotation(value);
    }
}
