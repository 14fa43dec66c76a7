/*
 * Draws a faint full-size backdrop plus a centred vertical strip shaded by a linear gradient. It
 * loops an animation that widens the strip from 1 dp to the full view width while fading the
 * strip's paint from transparent to opaque. onSizeChanged rebuilds the strip and the animation for
 * the new size, and window visibility starts or cancels the loop. Cancelling resets the strip to
 * its narrow, invisible state.
 */
package com.galtavik.happy.random;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.galtavik.happy.utility.DisplayUtils;

public class StretchingView extends View {

    private int width, height;
    private Paint backPaint, gradientPaint;
    private LinearGradient linearGradient;
    private RectF gradientRect;
    private int minGradientWidth;
    private AnimatorSet gradientAnimatorSet;

    public StretchingView(Context context) {
        super(context);
        init();
    }

    public StretchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StretchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(Color.parseColor("#1AFFFFFF"));
        backPaint.setStyle(Paint.Style.FILL);
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setColor(Color.WHITE);
        gradientPaint.setStyle(Paint.Style.FILL);
        // Alpha 0 keeps the strip invisible until the animation raises it.
        gradientPaint.setAlpha(0);
        gradientRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size is captured here because updateGradient and the width animator both depend on it,
        // and the animator is rebuilt so that its end value matches the new width.
        width = getWidth();
        height = getHeight();
        minGradientWidth = DisplayUtils.dpToPx(getContext(), 1);
        updateGradient(minGradientWidth);
        createGradientAnimation();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            // The set exists only after the first size change, and the running check avoids
            // restarting a loop that is already in progress.
            if (gradientAnimatorSet != null && !gradientAnimatorSet.isRunning()) {
                gradientAnimatorSet.start();
            }
        } else if (visibility == GONE) {
            if (gradientAnimatorSet != null) {
                gradientAnimatorSet.cancel();
            }
        }
    }

    private void updateGradient(float rectWidth) {
        // The strip is centred: a width of 1080 and a rectWidth of 100 give left 490 and right
        // 590.
        gradientRect.left = (width - rectWidth) / 2;
        gradientRect.top = 0;
        gradientRect.right = (width + rectWidth) / 2;
        gradientRect.bottom = height;
        // The gradient runs from the strip's top-left corner to its bottom-right corner, fading in
        // over the first 10% and out over the last 10%. A new shader is built on each call because
        // a LinearGradient's endpoints are fixed.
        linearGradient = new LinearGradient(gradientRect.left, 0, gradientRect.right, height,
                new int[]{Color.parseColor("#00FFFFFF"), Color.parseColor("#BFFFFFFF"), Color.parseColor("#BFFFFFFF"),
                        Color.parseColor("#00FFFFFF")}, new float[]{0, 0.1f, 0.9f, 1f}, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawRect(0, 0, width, height, backPaint);
        canvas.restore();
        canvas.save();
        canvas.drawRect(gradientRect, gradientPaint);
        canvas.restore();
    }


    private void createGradientAnimation() {
        // Cancelling the old set fires its cancel listener, which resets the strip before the new
        // set replaces it.
        if (gradientAnimatorSet != null) {
            gradientAnimatorSet.cancel();
        }
        gradientAnimatorSet = new AnimatorSet();
        ValueAnimator valueAnimatorAlpha = ValueAnimator.ofInt(0, 255);
        valueAnimatorAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                // There is no invalidate here, because the width animator running alongside
                // redraws every frame; the paint's alpha scales the shader's colours.
                gradientPaint.setAlpha(alpha);
            }
        });
        valueAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimatorAlpha.setRepeatMode(ValueAnimator.RESTART);

        ValueAnimator valueAnimatorWidth = ValueAnimator.ofFloat(minGradientWidth, width);
        valueAnimatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                updateGradient(value);
                postInvalidate();
            }
        });
        valueAnimatorWidth.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimatorWidth.setRepeatMode(ValueAnimator.RESTART);

        gradientAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                gradientPaint.setAlpha(0);
                updateGradient(minGradientWidth);
                postInvalidate();
            }
        });
        gradientAnimatorSet.setInterpolator(new AccelerateInterpolator());
        // The set's duration and interpolator apply to both children, so each 700 ms cycle widens
        // and fades the strip in together and restarts forever; the 200 ms delay applies only
        // before the first cycle.
        gradientAnimatorSet.setDuration(700);
        gradientAnimatorSet.setStartDelay(200);
        gradientAnimatorSet.playTogether(valueAnimatorWidth, valueAnimatorAlpha);
        gradientAnimatorSet.start();
    }
}
