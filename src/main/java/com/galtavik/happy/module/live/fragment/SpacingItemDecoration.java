/*
 * Adds fixed pixel gaps around RecyclerView items: the same horizontal gap on both sides of every
 * item, and a top gap on every item except the one at adapter position 0.
 */
package com.galtavik.happy.module.live.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    public SpacingItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 左右留出水平间距，除第一项外顶部留出垂直间距
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;

        // An item whose adapter position is NO_POSITION (-1), such as one being removed, also gets
        // the top gap.
        if (position == 0) {
            outRect.top = 0;
        } else {
            outRect.top = verticalSpacing;
        }
    }

}
