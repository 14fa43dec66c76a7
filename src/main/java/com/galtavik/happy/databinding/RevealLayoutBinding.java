package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of the included layout reveal_layout: the views the call screen code reads from it. */
public abstract class RevealLayoutBinding extends ViewDataBinding {
    public final View avatarView;
    public final View revealView;

    protected RevealLayoutBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, View avatarView, View revealView) {
        super(bindingComponent, root_, localFieldCount);
        this.avatarView = avatarView;
        this.revealView = revealView;
    }
}
