/*
 * Base binding for a layout with two frame layouts, an image view and a title and subtitle
 * TextView, as resolved and passed in by a subclass. Both FrameLayouts share a type, and so do
 * both TextViews, so only the order of the constructor's parameters decides which view is which.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class FrameImageBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final FrameLayout containerFrame;
    public final TextView titleView;
    public final TextView subtitleView;

    protected FrameImageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ImageView imageView, FrameLayout containerFrame, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.containerFrame = containerFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
