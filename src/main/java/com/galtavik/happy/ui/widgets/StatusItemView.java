package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A Me screen row showing a status at its end.
 */
public class StatusItemView extends UserItemView {

    public StatusItemView(Context context) {
        super(context);
    }

    public StatusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
