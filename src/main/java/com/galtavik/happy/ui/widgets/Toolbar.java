package com.galtavik.happy.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A screen's title bar: a back button at the start, the title in the middle and an optional
 * confirm icon at the end. Back closes the screen unless a listener is set.
 */
public class Toolbar extends FrameLayout {

    protected final TextView backView;
    protected final TextView titleView;
    protected final ImageView confirmView;
    private OnClickListener backListener;

    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        backView = new TextView(context);
        backView.setText("\u2190");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        backView.setGravity(Gravity.CENTER);
        addView(backView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        confirmView = new ImageView(context);
        confirmView.setScaleType(ImageView.ScaleType.CENTER);
        confirmView.setVisibility(GONE);
        addView(confirmView, new LayoutParams(height, height, Gravity.END | Gravity.CENTER_VERTICAL));
        backView.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onClick(v);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setTbTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * The confirm icon; 0 hides it.
     */
    public void setConfirmIconRes(int resId) {
        confirmView.setImageResource(resId);
        confirmView.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setConfirmEnabled(boolean enabled) {
        confirmView.setEnabled(enabled);
        confirmView.setAlpha(enabled ? 1f : 0.4f);
    }

    public void isShowBackIcon(boolean show) {
        backView.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        backListener = listener;
    }
}
