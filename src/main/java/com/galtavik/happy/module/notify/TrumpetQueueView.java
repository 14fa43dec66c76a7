/*
 * Shows trumpet gift banners from chat events one at a time. start, triggered on ON_START,
 * enqueues each event's gift, and the first gift in an empty queue is shown at once through
 * TrumpetQueueHandler. setGift loads the thumbnail, fills the texts and starts the outer
 * animation, which slides scrollLayout across rootLayout and pauses once midway. When the banner
 * spans the full width, the inner animation scrolls the overflowing text before the outer one
 * resumes; otherwise the banner rests for LONG_DELAY. The outer animation's last frame dismisses
 * the gift, which brings on the next.
 */
package com.galtavik.happy.module.notify;

import android.animation.ValueAnimator;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import co.weldania.core.events.EventType;
import co.weldania.core.types.GiftInfo;

import com.bumptech.glide.request.target.SimpleTarget;
import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ViewTrumpetQueueBinding;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.ImageLoader;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class TrumpetQueueView extends FrameLayout implements LifecycleObserver {

    /**
     * Read once when the view is built; it flips the direction of both animations and the alpha
     * formula.
     */
    boolean rtl;
    ViewTrumpetQueueBinding binding;
    TrumpetQueueHandler queueHandler;

    public TrumpetQueueView(Context context) {
        this(context, null);
    }

    public TrumpetQueueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrumpetQueueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rtl = DisplayUtils.isRtl();
        // Stays invisible until the first outer animation frame makes it visible.
        setVisibility(INVISIBLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.m8, this, true);
        queueHandler = new TrumpetQueueHandler(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Adding an observer to a lifecycle that is already started dispatches ON_START at once,
        // so start subscribes even when the view is attached late.
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        }
    }

    public void setGift(final GiftInfo gift) {
        ImageLoader.loadBitmap(getContext(), gift.giftThumb, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                // A failed load or a missing view skips this gift and moves straight to the next.
                if (resource == null || binding.ivGift == null) {
                    queueHandler.dismissCurrent();
                    return;
                }
                binding.ivGift.setImageBitmap(resource);
                // hasPaused is cleared so the new run pauses exactly once.
                setVisibility(INVISIBLE);
                hasPaused = false;
                binding.tvName.setText(gift.fromName);
                binding.tvMessage.setText(gift.toName);
                // The start positions come from view widths read when the runnable runs, 10 ms
                // after the texts are set.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvContent.setX(getInnerStart());
                        startOuterAnim();
                    }
                },10);
            }
        });
    }

    /** 开启外动画效果 */
    void startOuterAnim() {
        // Moves scrollLayout from off one edge of rootLayout to off the other; the fields
        // hasPaused and outerAnimator are shared with startInnerAnim and the delayed resumes.
        outerAnimator = ValueAnimator.ofInt(getOuterStart(), getOuterEnd());
        outerAnimator.setInterpolator(new com.galtavik.happy.ui.widgets.ScrollInterpolator());
        outerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibility(VISIBLE);
                int curr = (int) animation.getAnimatedValue();
                binding.scrollLayout.setX(curr);
                // Example, left to right, with root width 1000 and scroll width 400: at the start
                // (curr 1000) alpha is 0, and at curr 600 it is 1. After the pause it is
                // (400+curr)/400, which reaches 0 at the end (curr -400), so the banner fades in
                // and then out.
                if (hasPaused || rtl) {
                    setAlpha((getScrollWidth() + curr) * 1f / getScrollWidth());
                } else {
                    setAlpha((getRootWidth() - curr) * 1f / getScrollWidth());
                }
                if (reachPausePoint(curr) && !hasPaused) {
                    hasPaused = true;
                    outerAnimator.pause();
                    // 如果全屏显示，则直接进入内动画
                    if (getScrollWidth() == getRootWidth()) {
                        startInnerAnim();
                    }else {
                        // 停留一段时间
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                outerAnimator.resume();
                            }
                        }, LONG_DELAY);
                    }
                }
                // The final frame's value equals the end, so each run dismisses its gift once.
                if (curr == getOuterEnd()) {
                    queueHandler.dismissCurrent();
                }
            }
        });
        // Duration in ms is the travel in dp divided by OUTER_SPEED dp per second: for example,
        // 1400 px that converts to 700 dp gives 700 ms.
        int duration = (int) (com.scwang.smartrefresh.layout.util.DensityUtil.px2dp(getRootWidth() + getScrollWidth()) * 1000f / OUTER_SPEED);
        outerAnimator.setDuration(duration);
        outerAnimator.start();
    }

    /** 开启内动画效果 */
    private void startInnerAnim() {
        // Only reached for full-width banners; shifts tvContent inside hsvLayout by the amount the
        // text is wider than hsvLayout, then resumes the outer animation after SHORT_DELAY.
        innerAnimator = ValueAnimator.ofInt(getInnerStart(), getInnerEnd());
        innerAnimator.setInterpolator(new LinearInterpolator());
        innerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curr = (int) animation.getAnimatedValue();
                binding.tvContent.setX(curr);
                if (curr == getInnerEnd()) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 继续外动画
                            outerAnimator.resume();
                        }
                    }, SHORT_DELAY);
                }
            }
        });
        // Example: text 100 dp wider than hsvLayout gives 100 * 1000 / 20 = 5000 ms.
        int duration = (int) (com.scwang.smartrefresh.layout.util.DensityUtil.px2dp(getTextWidth() - getHsvWidth()) * 1000f / INNER_SPEED);
        innerAnimator.setDuration(duration);
        innerAnimator.start();
    }

    /**
     * Left to right, the banner starts just past the right edge (root width) and ends just past
     * the left edge (minus scroll width); right to left mirrors this.
     */
    private int getOuterStart() {
        return rtl ? -getScrollWidth() : getRootWidth();
    }

    private int getOuterEnd() {
        return rtl ? getRootWidth() : -getScrollWidth();
    }

    /**
     * Left to right, the text starts at 0 and moves left by its overflow; right to left, it starts
     * shifted by the overflow and ends at 0.
     */
    int getInnerStart() {
        return rtl ? getHsvWidth() - getTextWidth() : 0;
    }

    private int getInnerEnd() {
        return rtl ? 0 : getHsvWidth() - getTextWidth();
    }

    /**
     * Example with root 1000 and scroll 400: the pause point is (1000-400)/2 = 300, where the
     * banner is centred. Left to right it pauses once curr drops below 300; right to left, once
     * curr passes 300. A full-width banner pauses once it crosses 0.
     */
    private boolean reachPausePoint(int curr) {
        if (rtl) {
            // 占满宽度时越过起点即暂停，否则在居中位置暂停
            return getScrollWidth() == getRootWidth() ? curr > 0 : curr > ((getRootWidth() - getScrollWidth()) / 2);
        }  else {
            return getScrollWidth() == getRootWidth() ? curr < 0 : curr < ((getRootWidth() - getScrollWidth()) / 2);
        }
    }

    /**
     * A size of 1 means the queue was empty, so the gift is shown now; otherwise it waits until
     * earlier gifts are dismissed.
     */
    public void enqueue(GiftInfo gift) {
        queueHandler.queue.add(gift);
        // 队列原本为空时立即开始展示
        if (queueHandler.queue.size() == 1) {
            queueHandler.sendEmptyMessage(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        disposable = co.weldania.core.ChatSdk.events().sourceOnMain()
                .filter(co.weldania.core.events.ChatEvent.a(EventType.Trumpet))
                .subscribe(new Consumer<co.weldania.core.events.ChatEvent>() {
                    @Override
                    public void accept(co.weldania.core.events.ChatEvent chatEvent) throws Exception {
                        // Events without giftInfo are ignored; the empty error consumer lets an
                        // error end the subscription silently.
                        if (chatEvent.giftInfo != null)
                            enqueue(chatEvent.giftInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Drops pending gifts and any queued show message; a running animator is not cancelled here,
     * so its final dismissCurrent finds an empty queue and shows nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        queueHandler.queue.clear();
        queueHandler.removeMessages(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getHandler() != null) {
            // Drops the pending postDelayed runnables, so no delayed resume or start fires after
            // detach.
            getHandler().removeCallbacksAndMessages(null);
        }
        if (outerAnimator != null) {
            outerAnimator.cancel();
        }
        if (innerAnimator != null) {
            innerAnimator.cancel();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
        super.onDetachedFromWindow();
    }

    private int getRootWidth() {
        return binding.rootLayout.getWidth();
    }

    private int getScrollWidth() {
        return binding.scrollLayout.getWidth();
    }

    private int getHsvWidth() {
        return binding.hsvLayout.getWidth();
    }

    private int getTextWidth() {
        return binding.tvContent.getWidth();
    }

    /**
     * Returning true means child views never receive touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return true; }

    ValueAnimator innerAnimator;
    ValueAnimator outerAnimator;
    Disposable disposable;
    /** 动画速度 */
    private static final int OUTER_SPEED = 1000;
    private static final int INNER_SPEED = 20;
    /** 停留时长(ms) */
    private static final int LONG_DELAY = 4000;
    /** 停留时长(ms) */
    private static final int SHORT_DELAY = 1000;
    /**
     * Set at the pause point and cleared for each new gift; it also switches the alpha formula to
     * the fade-out form.
     */
    boolean hasPaused;
}
