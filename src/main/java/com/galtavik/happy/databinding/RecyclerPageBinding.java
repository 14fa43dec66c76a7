/*
 * Exposes three views of one layout as final fields: a OneRecyclerView, a ConstraintLayout and a
 * TextView. A concrete subclass finds the views and passes them in. No binding variables are
 * declared, so the class carries views only.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class RecyclerPageBinding extends ViewDataBinding {
    public final OneRecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final TextView emptyText;

    protected RecyclerPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, OneRecyclerView recyclerView, ConstraintLayout rootLayout, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.emptyText = emptyText;
    }
}
