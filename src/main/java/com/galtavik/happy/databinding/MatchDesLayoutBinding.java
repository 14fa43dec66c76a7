/*
 * Holds a single TextView that is the layout root, with nothing bound to it. The constructor maps
 * one slot, clears its tag and schedules a pass, and that pass only clears the dirty bit.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public final class MatchDesLayoutBinding extends EmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The layout's root itself, slot 0, kept private since EmptyBinding exposes no views.
     */
    private final TextView labelText;

    private long dirtyFlags = -1;

    public MatchDesLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MatchDesLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // With one slot and no id table, slot 0 is the root view passed in.
        labelText = (TextView) bindings[0];
        labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks a single pending pass; nothing else is tracked.
            dirtyFlags = 1;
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
    public final void executeBindings() {
        // Clearing the flag is the whole pass, since no expression targets the label.
        synchronized (this) {
            //置空标记位
            dirtyFlags = 0;

        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object data) {
        // No variables: every id is reported as consumed and ignored.
        return true;
    }
}
