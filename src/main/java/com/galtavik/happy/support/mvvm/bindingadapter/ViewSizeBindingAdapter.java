package com.galtavik.happy.support.mvvm.bindingadapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's size from a layout expression.
 */
public final class ViewSizeBindingAdapter {

    private ViewSizeBindingAdapter() {
    }

    public static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
