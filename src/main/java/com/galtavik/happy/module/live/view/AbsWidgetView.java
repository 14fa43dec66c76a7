package com.galtavik.happy.module.live.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galtavik.happy.module.live.VisionChangeListener;
import com.galtavik.happy.ui.widgets.ItemClickListener;
import com.galtavik.happy.utility.ResponseCallback;

/**
 * A bottom panel of the call and chat screens (gifts, recharge, stickers, the message input). It
 * inflates its layout (getLayoutId) into itself, then initView sets it up, and it starts hidden.
 * showView slides it up from the bottom and hideView slides it down and hides it; both tell the
 * VisionChangeListener (shown or not, animated, panel height). hideView answers whether the panel
 * was showing: only then is its callback called, with true, once the panel is gone.
 */
public abstract class AbsWidgetView<T, B extends ViewDataBinding> extends FrameLayout {
    private static final long ANIMATION_MS = 200;

    public B binding;
    protected FragmentManager fragmentManager;
    protected ItemClickListener<T> itemClickListener;
    protected VisionChangeListener visionChangeListener;

    public AbsWidgetView(Context context) {
        this(context, null);
    }

    public AbsWidgetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true);
        initView();
        setVisibility(GONE);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnVisionChangeListener(VisionChangeListener visionChangeListener) {
        this.visionChangeListener = visionChangeListener;
    }

    /** True for the panels of the video call screen; the chat screen's panels answer false. */
    public boolean isVideoView() {
        return false;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public boolean showView() {
        return showView(null);
    }

    /**
     * Shows the panel unless it is showing already; answers whether it was shown now. The callback
     * hears true once the panel is up.
     */
    public boolean showView(final ResponseCallback<Boolean> callback) {
        if (isShowing()) {
            return false;
        }
        setVisibility(VISIBLE);
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels / 3;
        setTranslationY(height);
        if (visionChangeListener != null) {
            visionChangeListener.onVisionChanged(true, true, height);
        }
        animate().translationY(0).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(true);
                }
            }
        }).start();
        return true;
    }

    public boolean hideView() {
        return hideView(null, true);
    }

    public boolean hideView(final ResponseCallback<Boolean> callback, boolean animation) {
        if (!isShowing()) {
            return false;
        }
        if (visionChangeListener != null) {
            visionChangeListener.onVisionChanged(false, animation, getHeight());
        }
        Runnable end = new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                setTranslationY(0);
                if (callback != null) {
                    callback.onResponse(true);
                }
            }
        };
        if (animation) {
            animate().translationY(getHeight()).setDuration(ANIMATION_MS).withEndAction(end).start();
        } else {
            animate().cancel();
            end.run();
        }
        return true;
    }
}
