/*
 * Stand-in for github.hellocsl.layoutmanager.gallery.GalleryLayoutManager (a RecyclerView
 * LayoutManager showing items in one row with the selected one centred), which no registry here
 * serves. Written from the callers: items are laid out in equal slots (the size of the first item)
 * along the orientation, the list scrolls by slots, a LinearSnapHelper stops it with an item in
 * the centre, and an ItemTransformer gets each item's distance from the centre in slots (-1..1).
 */
package github.hellocsl.layoutmanager.gallery;

import android.graphics.PointF;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class GalleryLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /** Same value as LinearLayout.HORIZONTAL, which the callers pass. */
    private static final int HORIZONTAL = 0;

    public interface ItemTransformer {
        /** fraction: the item's centre distance from the list's centre, in slots, -1..1. */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private final int orientation;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && itemSize > 0) {
                selectedPosition = Math.round(scrollOffset / (float) itemSize);
            }
        }
    };
    private ItemTransformer itemTransformer;
    private int selectedPosition;
    /** How far, in pixels, the list has moved from item 0 in the centre; -1 until the first layout. */
    private int scrollOffset = -1;
    /** Main-axis size of one slot. */
    private int itemSize;

    public GalleryLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /** Makes this the list's layout manager, with selectedPosition in the centre, and snapping on. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }
        this.selectedPosition = Math.max(0, selectedPosition);
        scrollOffset = -1;
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(scrollListener);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    private boolean horizontal() {
        return orientation == HORIZONTAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return horizontal()
                ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal();
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (count == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) return;

        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        int size = horizontal() ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        recycler.recycleView(first);
        if (size <= 0) size = 1;

        if (scrollOffset < 0) {
            scrollOffset = Math.min(selectedPosition, count - 1) * size;
        } else if (itemSize > 0 && itemSize != size) {
            scrollOffset = Math.round(scrollOffset / (float) itemSize) * size;
        }
        itemSize = size;
        scrollOffset = Math.max(0, Math.min(scrollOffset, (count - 1) * itemSize));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0 || itemSize <= 0) return 0;
        int max = (state.getItemCount() - 1) * itemSize;
        int newOffset = Math.max(0, Math.min(scrollOffset + delta, max));
        int consumed = newOffset - scrollOffset;
        scrollOffset = newOffset;
        fill(recycler, state);
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        selectedPosition = Math.max(0, position);
        scrollOffset = itemSize > 0 ? selectedPosition * itemSize : -1;
        requestLayout();
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0 || itemSize <= 0) return null;
        int current = Math.round(scrollOffset / (float) itemSize);
        int direction = targetPosition < current ? -1 : 1;
        return horizontal() ? new PointF(direction, 0) : new PointF(0, direction);
    }

    /** Lays out the items whose slots are on screen, and runs the transformer on each. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int start = horizontal() ? getPaddingLeft() : getPaddingTop();
        int end = horizontal() ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
        int crossStart = horizontal() ? getPaddingTop() : getPaddingLeft();
        int crossSpace = horizontal() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        int center = start + (end - start) / 2;
        // Slot p spans [base + p * itemSize, base + (p + 1) * itemSize).
        int base = center - itemSize / 2 - scrollOffset;
        int firstPosition = Math.max(0, (int) Math.floor((start - base) / (double) itemSize));
        int lastPosition = Math.min(state.getItemCount() - 1, (int) Math.floor((end - 1 - base) / (double) itemSize));

        for (int position = firstPosition; position <= lastPosition; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int mainSize = horizontal() ? getDecoratedMeasuredWidth(child) : getDecoratedMeasuredHeight(child);
            int crossSize = horizontal() ? getDecoratedMeasuredHeight(child) : getDecoratedMeasuredWidth(child);
            int mainStart = base + position * itemSize + (itemSize - mainSize) / 2;
            int crossOffset = crossStart + (crossSpace - crossSize) / 2;
            if (horizontal()) {
                layoutDecoratedWithMargins(child, mainStart, crossOffset, mainStart + mainSize, crossOffset + crossSize);
            } else {
                layoutDecoratedWithMargins(child, crossOffset, mainStart, crossOffset + crossSize, mainStart + mainSize);
            }
            if (itemTransformer != null) {
                float childCenter = mainStart + mainSize / 2f;
                float fraction = Math.max(-1f, Math.min(1f, (childCenter - center) / itemSize));
                itemTransformer.transformItem(this, child, fraction);
            }
        }
    }
}
