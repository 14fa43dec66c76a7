/*
 * Wires a FrameLayout root and two text views found by id into TwoTextItemBinding, with no bound
 * expressions. Slot 0 is the root, and the id table puts the two texts in slots 1 and 2. The
 * constructor passes them in order, slot 1 as leftText and slot 2 as rightText. The dirty bit only
 * marks the single outstanding pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class MessageHeaderBinding extends TwoTextItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which text field each view fills in the constructor.
        sViewsWithIds.put(R.id.a1h, 2);
        sViewsWithIds.put(R.id.a1g, 1);
    }

    private final FrameLayout rootLayout;
    private long dirtyFlags = -1;

    public MessageHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MessageHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Straight order: slot 1 becomes leftText and slot 2 becomes rightText.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (FrameLayout) bindings[0];
        // Only the root was tagged; the text views came from the id table.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit marks a single pending pass, since nothing is bound.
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
    public final boolean setVariable(int variableId, Object data) {
        // No variables: any id is reported as consumed and ignored.
        return true;
    }

    @Override
    public final void executeBindings() {
        // The pass only clears the flag; no view changes.
        synchronized (this) {
            // 置空标记位
            dirtyFlags = 0;
        }

    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
