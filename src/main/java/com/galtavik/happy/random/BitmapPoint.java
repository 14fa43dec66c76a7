/*
 * Pairs a view with its left and top offsets, an animator and an animation count, and gives points
 * a sort order: points that are not animating come before animating ones, and within each group
 * the lower animatorCount comes first.
 */
package com.galtavik.happy.random;

import android.animation.Animator;
import android.view.View;

public final class BitmapPoint extends Point implements Comparable{

    View view;

    int left;

    int top;

    Animator animator;

    boolean isAnimator = false;

    int animatorCount = 0;

    @Override
    public int compareTo(Object o) {
        final BitmapPoint other = (BitmapPoint) o;
        if (isAnimator) {
            if (!other.isAnimator) {
                return 1;
            }
        } else {
            if (other.isAnimator) {
                return -1;
            }
        }
        // When both points are in the same group they sort by ascending count; for example, 3
        // against 1 gives 2, so this point sorts after the other.
        return animatorCount - other.animatorCount;
    }


    @Override
    public String toString() {
        return "BitmapPoint{" +
                "view=" + view +
                ", left=" + left +
                ", top=" + top +
                ", animator=" + animator +
                ", isAnimator=" + isAnimator +
                ", animatorCount=" + animatorCount +
                '}';
    }
}
