/*
 * Base binding type for a screen with a toolbar over a OneRecyclerView. It only stores the two
 * views a concrete binding passes in and declares no variables, so callers reach the list and
 * toolbar through these public fields.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.galtavik.happy.ui.widgets.Toolbar;
import com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView;

public abstract class AddBuddyBinding extends ViewDataBinding {
    public final OneRecyclerView recyclerView;
    public final Toolbar toolbar;

    protected AddBuddyBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , OneRecyclerView recyclerView
        , Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
