/*
 * Abstract holder exposing two text views as public final fields, supplied by subclasses in left,
 * right order.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextItemBinding extends ViewDataBinding {

    public final TextView leftText;
    public final TextView rightText;

    /**
     * Both arguments are TextViews, so swapping them compiles but shows the texts reversed.
     */
    protected TwoTextItemBinding(android.databinding.DataBindingComponent bindingComponent,
                                 View root, int localFieldCount, TextView leftText, TextView rightText) {
        super(bindingComponent, root, localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
    }

}
