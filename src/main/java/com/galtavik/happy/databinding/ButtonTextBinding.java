/*
 * Abstract binding base that holds final references to an action button, an icon, and title and
 * subtitle texts. The concrete subclass sets them once through this constructor and chooses which
 * inflated view fills each one; no variables are declared here.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ButtonTextBinding extends ViewDataBinding {

    protected ButtonTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button actionButton
            , ImageView iconView
            , TextView titleView
            , TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public final Button actionButton;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

}
