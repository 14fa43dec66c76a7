package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable behind every cell of a grid.
 */
public class DrawableGridDecoration extends RecyclerView.ItemDecoration {

    private final Drawable drawable;

    public DrawableGridDecoration(Context context, int drawableRes) {
        drawable = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            drawable.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            drawable.draw(canvas);
        }
    }
}
