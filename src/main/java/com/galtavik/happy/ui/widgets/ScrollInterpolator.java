package com.galtavik.happy.ui.widgets;

import android.view.animation.Interpolator;

/**
 * Starts fast and settles slowly, as a fling does (a quintic ease-out).
 */
public class ScrollInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    }
}
