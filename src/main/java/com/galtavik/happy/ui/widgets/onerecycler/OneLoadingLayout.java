package com.galtavik.happy.ui.widgets.onerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The row at the end of a OneRecyclerView that shows while the next page loads.
 */
public class OneLoadingLayout extends FrameLayout {

    public OneLoadingLayout(Context context) {
        this(context, null);
    }

    public OneLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        int padding = size / 4;
        setPadding(0, padding, 0, padding);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
