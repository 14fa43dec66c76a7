/*
 * Concrete binding for the two-field input layout. mapBindings finds five views by id and places
 * them in a six-slot array, with slot 0 as the root frame. The constructor casts each slot to a
 * base-class field by position, clears the root's binding tag, links the root to this binding and
 * requests a first rebind. No variables exist, so executeBindings only resets the dirty flags.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class EditInputFrameBinding extends EditInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ix, 1);
        sViewsWithIds.put(R.id.iz, 2);
        sViewsWithIds.put(R.id.nu, 3);
        sViewsWithIds.put(R.id.a80, 4);
        sViewsWithIds.put(R.id.nh, 5);
    }

    public EditInputFrameBinding(DataBindingComponent bindingComponent, View root) {
        // The length 6 must exceed the highest slot in the id table, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public final void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Slot 5 feeds the first icon and slot 3 the second, not the other way round; the two edit
     * texts and the label take slots 1, 2 and 4.
     */
    private EditInputFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
