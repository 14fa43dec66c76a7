package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A page's title bar, titled by a resource or by the name of what the page shows.
 */
public class PageTitleBar extends Toolbar {

    public PageTitleBar(Context context) {
        super(context);
    }

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleRes(int resId) {
        setTbTitle(resId);
    }

    public void setTargetName(String name) {
        titleView.setText(name);
    }
}
