package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of the included layout panel_content: the views the call screen code reads from it. */
public abstract class PanelContentBinding extends ViewDataBinding {
    public final View container;

    protected PanelContentBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View container) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
    }
}
