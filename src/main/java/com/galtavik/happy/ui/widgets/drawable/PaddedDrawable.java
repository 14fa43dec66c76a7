package com.galtavik.happy.ui.widgets.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * A drawable with empty space of the given size around it.
 */
public class PaddedDrawable extends InsetDrawable {

    public PaddedDrawable(Drawable drawable, int padding) {
        super(drawable, padding);
    }
}
