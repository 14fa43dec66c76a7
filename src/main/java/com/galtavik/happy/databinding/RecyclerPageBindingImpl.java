/*
 * Supplies the views for RecyclerPageBinding from one pass of mapBindings and otherwise runs an
 * empty binding cycle. There are no variables or observed objects, so invalidateAll only marks 0x1
 * pending, and executeBindings only clears that flag without touching any view. setVariable
 * accepts every id, and onFieldChange always reports no change.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.mecoo.chat.R;

public final class RecyclerPageBindingImpl extends RecyclerPageBinding {

    // views
    private final ConstraintLayout rootLayout3;

    private static final ViewDataBinding.IncludedLayouts unusedHolder = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private long dirtyFlags = -1L;

    static {
        // Slots 1 to 3 are found by id. Slot 0 is found by its binding tag, and the constructor
        // then sets that tag to null.
        viewIdMap.put(R.id.a1e, 1);
        viewIdMap.put(R.id.a5a, 2);
        viewIdMap.put(R.id.ur, 3);
    }

    public RecyclerPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, unusedHolder, viewIdMap));
    }

    private RecyclerPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no object is observed, so no registration ever reaches
        // onFieldChange.
        super(bindingComponent, root, 0,
                (com.galtavik.happy.ui.widgets.onerecycler.OneRecyclerView) bindings[3],
                (android.support.constraint.ConstraintLayout) bindings[1],
                (android.widget.TextView) bindings[2]);
        this.rootLayout3 =
                (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a pass does; afterwards hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }
}
