package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A Me screen row with a "new" dot at its end for features not yet opened.
 */
public class MineItemView extends UserItemView {

    private final View newDot;

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        newDot = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        newDot.setBackground(dot);
        newDot.setVisibility(GONE);
        addView(newDot, new LayoutParams(size, size));
    }

    /**
     * VISIBLE, INVISIBLE or GONE.
     */
    public void setNewVisible(int visibility) {
        newDot.setVisibility(visibility);
    }
}
