/*
 * Declares the fields an action card binding exposes: four public views, passed in once by a
 * subclass constructor, and a protected click-listener variable. The constructor stores each view
 * after the base setup, so the subclass decides which mapped view fills each slot.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActionCardAltBaseBinding extends ViewDataBinding {
    // views
    public final Button actionButton;
    public final TextView titleText;
    public final ImageView iconImage;
    public final TextView descriptionText;
    // variables
    protected View.OnClickListener clickListener;

    protected ActionCardAltBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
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
     * ActionCardAltBinding implements this by storing the listener, raising dirty bit 0x1 and
     * requesting a rebind; the button gets the listener only when executeBindings runs.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
