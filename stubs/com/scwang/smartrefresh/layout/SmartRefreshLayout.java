/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (a pull-to-refresh container),
 * which no registry here serves. A FrameLayout around the content: pulling down while the content
 * is at its top shows a spinner header, and letting go past the threshold starts a refresh and
 * calls the OnRefreshListener; finishRefresh hides the header again. Written from the callers;
 * load-more is not used by them and not provided.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** Drag distance is half the finger's travel. */
    private static final float DRAG_RATE = 0.5f;

    private final ProgressBar header;
    private final int headerHeight;
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private boolean headerTranslationContent = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        int size = (int) (32 * density + 0.5f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        header.setVisibility(View.GONE);
        addView(header, lp);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    /** Whether the content moves down with the header while pulling and refreshing. */
    @Override
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslationContent = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header and starts a refresh, as if the user had pulled; false if one is running. */
    @Override
    public boolean autoRefresh() {
        if (refreshing) return false;
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        moveTo(0, true);
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        header.bringToFront();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && !contentCanScrollUp()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                moveTo(Math.max(0, (ev.getY() - downY) * DRAG_RATE), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    moveTo(0, true);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(headerHeight, true);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    /** Places the header (and, if enabled, the content) offset pixels down. */
    private void moveTo(float offset, boolean animate) {
        this.offset = offset;
        header.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        float headerY = Math.max(0, offset - header.getHeight()) / 2;
        setY(header, headerY, animate);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) setY(child, headerTranslationContent ? offset : 0, animate);
        }
    }

    private static void setY(View view, float y, boolean animate) {
        view.animate().cancel();
        if (animate) {
            view.animate().translationY(y).setDuration(200).start();
        } else {
            view.setTranslationY(y);
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && canScrollUp(child)) return true;
        }
        return false;
    }

    /** True if the view, or a visible view inside it, is scrolled away from its top. */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
