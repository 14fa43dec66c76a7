/*
 * Abstract holder exposing two text views as public final fields, supplied by subclasses in left,
 * right order.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding extends ViewDataBinding {

    public final TextView leftText;
    public final TextView rightText;

    /**
     * Both arguments are TextViews, so a subclass that swaps them compiles but shows them
     * reversed.
     */
    protected TwoTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView leftText, TextView rightText) {
        super(bindingComponent, root, localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }

}
