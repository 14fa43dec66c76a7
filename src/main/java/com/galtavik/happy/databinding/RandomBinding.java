package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Abstract base for the random-match tab bar that TabIconPresenter drives: the coin text (j) and
 * the int sexSelected variable (0..2) that picks the checked tab. No layout is bound to it; the
 * only user, TabIconPresenter, is itself never created.
 */
public abstract class RandomBinding extends ViewDataBinding {
    public final TextView j;
    protected int sexSelected;

    protected RandomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView j) {
        super(bindingComponent, root, localFieldCount);
        this.j = j;
    }

    public abstract void setSexSelected(int sexSelected);

    public final int getSexSelected() {
        return sexSelected;
    }
}
