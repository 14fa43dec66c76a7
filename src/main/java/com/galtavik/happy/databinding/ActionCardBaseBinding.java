/*
 * Defines the contract for an action card binding: the button, title, icon and description views
 * are stored as public final fields by a subclass constructor, and a click listener is kept for
 * the subclass to apply. The base does no binding work of its own.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActionCardBaseBinding extends ViewDataBinding {
    // views
    public final Button actionButton;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView descriptionText;
    // variables
    protected View.OnClickListener clickListener;

    protected ActionCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button actionButton
            , TextView titleText
            , ImageView iconImage
            , TextView descriptionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
    }

    /**
     * ActionCardBinding stores the listener and marks it dirty here; the button receives it only
     * on the following executeBindings.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
