package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of the included layout panel_layout: the views the call screen code reads from it. */
public abstract class PanelLayoutBinding extends ViewDataBinding {
    public final PanelContentBinding panel;

    protected PanelLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, PanelContentBinding panel) {
        super(bindingComponent, root_, localFieldCount);
        this.panel = panel;
        setContainedBinding(this.panel);
    }
}
