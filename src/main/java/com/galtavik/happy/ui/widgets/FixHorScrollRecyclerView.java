package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A vertical list inside horizontally scrolling parents: a mostly vertical drag stays with the
 * list, a mostly horizontal one is left to the parents.
 */
public class FixHorScrollRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public FixHorScrollRecyclerView(Context context) {
        super(context);
    }

    public FixHorScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                boolean horizontal = Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY);
                getParent().requestDisallowInterceptTouchEvent(!horizontal);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
