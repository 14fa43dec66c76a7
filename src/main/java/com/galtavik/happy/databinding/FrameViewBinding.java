/*
 * Abstract binding base holding final references to a content frame and an overlay view, both
 * supplied once by a subclass constructor; it declares no bound variables.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameViewBinding extends ViewDataBinding {

    protected FrameViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout contentFrame
            , View overlayView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentFrame = contentFrame;
        this.overlayView = overlayView;
    }

    public final FrameLayout contentFrame;

    public final View overlayView;
}
