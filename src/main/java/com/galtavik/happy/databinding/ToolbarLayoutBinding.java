package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of the included layout toolbar_layout: the views the call screen code reads from it. */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    public final View inputBar;

    protected ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View inputBar) {
        super(bindingComponent, root_, localFieldCount);
        this.inputBar = inputBar;
    }
}
