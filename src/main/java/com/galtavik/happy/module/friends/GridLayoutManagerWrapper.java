/*
 * Extends GridLayoutManager so that two known RecyclerView exceptions do not crash the app. An
 * IndexOutOfBoundsException during child layout, or an IllegalArgumentException during adjacent
 * prefetch, is printed and swallowed. All constructors pass their arguments straight to the
 * superclass.
 */
package com.galtavik.happy.module.friends;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class GridLayoutManagerWrapper extends GridLayoutManager {
    public GridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerWrapper(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the adapter data and the layout state disagree, this layout pass is abandoned rather
        // than crashing the app.
        try {
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    @Override
    public void collectAdjacentPrefetchPositions(int dx,int dy, RecyclerView.State state, RecyclerView.LayoutManager.LayoutPrefetchRegistry layoutPrefetchRegistry) {
        // A failed prefetch only skips prefetching for this scroll step; normal layout continues.
        try {
            super.collectAdjacentPrefetchPositions(dx,dy,state,layoutPrefetchRegistry);
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }
}
