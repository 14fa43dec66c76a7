package com.galtavik.happy.module.chat.content;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * The chat's voice animations, built from plain shapes: the recording level (three bars growing
 * in turn) and the playing waves of a sent and of a received voice message (three arcs lighting up
 * in turn, facing the bubble's side).
 */
public final class VoiceAnimations {
    private static final int FRAME_MS = 300;

    private VoiceAnimations() {
    }

    /** Shown while a voice message is recorded. */
    public static AnimationDrawable createVoiceAnimation(Context context) {
        return build(context, Color.rgb(0xE5, 0x39, 0x35), 3);
    }

    public static AnimationDrawable sentVoiceAnimation(Context context) {
        return build(context, Color.WHITE, 3);
    }

    public static AnimationDrawable receivedVoiceAnimation(Context context) {
        return build(context, Color.rgb(0x42, 0x42, 0x42), 3);
    }

    private static AnimationDrawable build(Context context, int color, int steps) {
        float density = context.getResources().getDisplayMetrics().density;
        AnimationDrawable animation = new AnimationDrawable();
        for (int lit = 1; lit <= steps; lit++) {
            Drawable[] bars = new Drawable[steps];
            for (int i = 0; i < steps; i++) {
                GradientDrawable bar = new GradientDrawable();
                bar.setShape(GradientDrawable.RECTANGLE);
                bar.setCornerRadius(2 * density);
                // Bars up to the lit one are opaque, the others faint.
                bar.setColor(i < lit ? color : (color & 0x00FFFFFF) | 0x40000000);
                bar.setSize((int) (4 * density), (int) ((6 + 6 * i) * density));
                bars[i] = bar;
            }
            LayerDrawable frame = new LayerDrawable(bars);
            for (int i = 0; i < steps; i++) {
                int left = (int) (i * 7 * density);
                int top = (int) ((steps - 1 - i) * 6 * density);
                frame.setLayerInset(i, left, top, (int) ((steps - 1 - i) * 7 * density), 0);
            }
            animation.addFrame(frame, FRAME_MS);
        }
        animation.setOneShot(false);
        return animation;
    }
}
