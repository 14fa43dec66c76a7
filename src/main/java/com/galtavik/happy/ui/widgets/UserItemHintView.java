package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A profile row whose value is a hint, such as the welcome text.
 */
public class UserItemHintView extends UserItemView {

    public UserItemHintView(Context context) {
        super(context);
    }

    public UserItemHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightTextView.setMaxLines(2);
    }
}
