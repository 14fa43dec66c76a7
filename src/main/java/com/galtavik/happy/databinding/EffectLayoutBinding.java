package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/** Binding of the included layout effect_layout: the views the call screen code reads from it. */
public abstract class EffectLayoutBinding extends ViewDataBinding {
    public final ImageView frameView;
    public final View pulseView;
    public final ScrollView scrollView;

    protected EffectLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, ImageView frameView, View pulseView, ScrollView scrollView) {
        super(bindingComponent, root_, localFieldCount);
        this.frameView = frameView;
        this.pulseView = pulseView;
        this.scrollView = scrollView;
    }
}
