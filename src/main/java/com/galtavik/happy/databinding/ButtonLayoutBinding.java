/*
 * Base binding for a layout with one button inside a constraint layout: it keeps the two views a
 * subclass resolves and passes up, plus the click listener that the subclass applies to the
 * button.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
    /**
     * A subclass sets this in setVariable and copies it onto button in its next binding pass.
     */
    protected View.OnClickListener clickListener;
    public final Button button;
    public final ConstraintLayout constraintLayout;

    protected ButtonLayoutBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, Button button, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.constraintLayout = constraintLayout;
    }
}
