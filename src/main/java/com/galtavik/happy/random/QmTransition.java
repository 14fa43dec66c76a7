/*
 * Plays a full-screen wipe overlay. A layout with children d and e is inflated into this frame,
 * and startAnim slides both down by up to one screen height while a filled rectangle grows from
 * the top in step. After that it runs a 200 ms alpha animation on the whole view. onDraw paints
 * the rectangle, so mRect is the state that the animator and drawing share.
 */
package com.galtavik.happy.random;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.AnimQuickMatchBinding;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ViewAnimations;

public class QmTransition extends FrameLayout {

    private TransitionListener mListener;

    private Paint mPaint;
    private Rect mRect;
    private int screenWidth, screenHeight;

    private AnimQuickMatchBinding mBinding;
    private Context mContext;

    public QmTransition(Context context) {
        super(context);
        // The paint is created before init because initPaint configures this same object.
        mPaint = new Paint();
        init();
    }

    public QmTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        init();
    }

    public QmTransition(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        init();
    }

    public QmTransition(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mPaint = new Paint();
        init();
    }

    private void init() {
        mContext = getContext();
        // Setting a background, even a transparent one, lets this FrameLayout draw itself, so
        // onDraw runs and paints mRect.
        setBackgroundColor(Color.TRANSPARENT);
        // The layout is inflated and attached to this frame; its children d and e are the views
        // that startAnim moves.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.bj, this, true);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Screen size, not view size, sets the travel distance and the rectangle width.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        initPaint();
    }

    private void initPaint() {
        mPaint.setColor(getResources().getColor(R.color.fm));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(10f);
        // The rectangle starts empty, so nothing is painted until the animation first updates it.
        mRect = new Rect();
    }


    public void startAnim() {
        // Posting defers the work until after pending layout, so getY reads the children's
        // laid-out start positions, and each frame's offset is added to those.
        post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator valueAnimatorAll = ValueAnimator.ofInt(0, screenHeight);
                final float dStartY = mBinding.d.getY();
                final float eStartY = mBinding.e.getY();
                valueAnimatorAll.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        // Limit for d's bottom edge is 17dp above the root's height. Example: the root at 1920
                        // px with 17dp = 51 px gives 1869.
                        int dstBottom = mBinding.getRoot().getHeight() - DisplayUtils.dpToPx(17);
                        // While d's bottom is still above the limit, d follows the offset; once it
                        // reaches or passes the limit, d is snapped so its bottom lies exactly on
                        // it and stays there.
                        if (mBinding.d.getY() + mBinding.d.getHeight() < dstBottom) {
                            mBinding.d.setY(dStartY + value);
                        } else {
                            mBinding.d.setY(dstBottom - mBinding.d.getHeight());
                        }

                        // e has no limit and keeps moving down through the full screen height.
                        mBinding.e.setY(eStartY + value);
                        // The rectangle covers the screen from the top down to the current offset,
                        // and the extra 10 px reaches past the right edge.
                        mRect.set(0, 0, screenWidth + 10, value);
                        postInvalidate();
                    }
                });
                valueAnimatorAll.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (mListener != null) {
                            // TransitionListener declares no callbacks
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                valueAnimatorAll.setDuration(800);
                valueAnimatorAll.setInterpolator(new DecelerateInterpolator());

                Animator alphaAnimator = ViewAnimations.alphaAnimator(QmTransition.this, 200,
                        new AccelerateInterpolator(), null, 0);

                // The alpha step starts only after the 800 ms slide has ended.
                Animator animatorSet = ViewAnimations.playSequentially(valueAnimatorAll, alphaAnimator);

                animatorSet.start();
            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.drawRect(mRect, mPaint);
        canvas.restore();
    }

    public void setListener(TransitionListener p) {
        mListener = p;
    }

    public interface TransitionListener {

    }

}
