package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of the included layout countdown_layout: the views the call screen code reads from it. */
public abstract class CountdownLayoutBinding extends ViewDataBinding {
    public final View countdownHint;

    protected CountdownLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View countdownHint) {
        super(bindingComponent, root_, localFieldCount);
        this.countdownHint = countdownHint;
    }
}
