/*
 * Abstract data-binding base for a button-bar layout. It holds final references to two buttons, a
 * close image, a content frame, a constraint layout and a title text, each handed in once by the
 * subclass constructor. The click-listener field is left for the subclass, which stores the bound
 * variable there and applies it to the views.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ButtonBarBinding extends ViewDataBinding {

    protected ButtonBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button cancelButton
            , ImageView closeView
            , Button confirmButton
            , FrameLayout contentFrame
            , ConstraintLayout rootLayout
            , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.closeView = closeView;
        this.confirmButton = confirmButton;
        this.contentFrame = contentFrame;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public final Button cancelButton;
    public final ImageView closeView;
    public final Button confirmButton;
    public final FrameLayout contentFrame;
    /**
     * Null until the subclass receives the listener variable, and read again on each rebind.
     */
    protected android.view.View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;

}
