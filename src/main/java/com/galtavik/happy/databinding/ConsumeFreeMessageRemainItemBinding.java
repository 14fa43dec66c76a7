/*
 * Wires a card layout's views to fields without binding any data: the card is the root view, and
 * the button, title and subtitle are found by id. The dirty bit 0x1 set by invalidateAll only
 * makes hasPendingBindings report true until executeBindings clears it; no view is changed.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class ConsumeFreeMessageRemainItemBinding extends CardActionBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Slots 1 to 3 are filled by id, and the card is slot 0 as the root, within the array size
        // of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.a41, 1);
        sViewsWithIds.put(R.id.dr, 2);
        sViewsWithIds.put(R.id.a2c, 3);
    }
    private long mDirtyFlags = -1L;

    public ConsumeFreeMessageRemainItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConsumeFreeMessageRemainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Only the card had a tag to clear, since the other views are located by id.
        ConsumeFreeMessageRemainItemBinding.this.card.setTag(null);
        ConsumeFreeMessageRemainItemBinding.this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            default: {
                return true;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the pending flag; nothing is pushed to the views.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
