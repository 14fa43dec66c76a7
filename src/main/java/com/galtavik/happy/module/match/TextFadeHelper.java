/*
 * Fades a TextView in with new text over 1000 ms, or fades it out over 500 ms and then hides it.
 */
package com.galtavik.happy.module.match;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextFadeHelper {
    public final void fadeInText(String s, TextView textView) {
        // Cancelling first and starting from alpha 0 makes each call restart the fade, even in the
        // middle of an animation.
        textView.animate().cancel();
        textView.setAlpha(0.0f);
        textView.setVisibility(View.VISIBLE);
        textView.setText(s);
        textView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }
        }).setDuration(1000).start();
    }

    public final void fadeOutAndHide(TextView textView) {
        // 8 is View.GONE, so a view that is already hidden is left alone. The GONE state is set
        // only after the fade ends.
        if (textView.getVisibility() != 8) {
            textView.animate().cancel();
            textView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    textView.setVisibility(View.GONE);
                }
            }).setDuration(500).start();
        }
    }
}
