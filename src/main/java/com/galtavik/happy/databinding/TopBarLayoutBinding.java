package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Binding of the included layout top_bar_layout: the views the call screen code reads from it. */
public abstract class TopBarLayoutBinding extends ViewDataBinding {
    public final View root;
    public final ImageView cancelButton;
    public final ImageView closeButton;
    public final View container;
    public final TextView statusText;
    public final View switchButton;
    public final View titleLayout;

    protected TopBarLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View root, ImageView cancelButton, ImageView closeButton, View container, TextView statusText, View switchButton, View titleLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.root = root;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
        this.container = container;
        this.statusText = statusText;
        this.switchButton = switchButton;
        this.titleLayout = titleLayout;
    }
}
