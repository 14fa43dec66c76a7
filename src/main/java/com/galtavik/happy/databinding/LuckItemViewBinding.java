/*
 * Maps a LinearLayout root and two text views found by id into TwoTextBinding, with no bound
 * expressions. Slot 0 is the root and slots 1 and 2 come from the id table. The constructor passes
 * slot 2 as leftText and slot 1 as rightText. The dirty bit only marks the single outstanding
 * pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class LuckItemViewBinding extends TwoTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here decide which TwoTextBinding field each view fills in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb, 1);
        sViewsWithIds.put(R.id.ca, 2);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public LuckItemViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LuckItemViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is crossed: slot 2 becomes leftText and slot 1 becomes rightText.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only tagged view; the two text views were located by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since nothing is bound; it only marks a pass as pending.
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
        // Clears the flag so hasPendingBindings turns false; no view changes.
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
