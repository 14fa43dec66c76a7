package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of the included layout bottom_bar_layout: the views the call screen code reads from it. */
public abstract class BottomBarLayoutBinding extends ViewDataBinding {
    public final View panelContent;

    protected BottomBarLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View panelContent) {
        super(bindingComponent, root_, localFieldCount);
        this.panelContent = panelContent;
    }
}
