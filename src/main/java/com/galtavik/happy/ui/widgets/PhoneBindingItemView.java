package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The Me screen's phone row: the bound number shows at its end.
 */
public class PhoneBindingItemView extends UserItemView {

    public PhoneBindingItemView(Context context) {
        super(context);
    }

    public PhoneBindingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
