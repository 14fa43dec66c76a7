/*
 * Abstract binding base for an icon with four text views: title, subtitle, action and count. Each
 * reference is final and set once from the subclass constructor, which picks the inflated view for
 * every slot; no variables are declared.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconTextsBinding extends ViewDataBinding {

    protected IconTextsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView iconView
            , TextView titleView
            , TextView subtitleView
            , TextView actionView
            , TextView countView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.countView = countView;
    }

    public final ImageView iconView;
    public final TextView actionView;
    public final TextView subtitleView;
    public final TextView countView;
    public final TextView titleView;
}
