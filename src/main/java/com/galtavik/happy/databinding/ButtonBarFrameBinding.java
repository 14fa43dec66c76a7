/*
 * Concrete binding for the button-bar layout, resolved into a seven-slot array. Slot 0 is the
 * root, slots 1 to 3 are the close image and the two buttons, and slots 4 to 6 come from the id
 * table. One click-listener variable drives all three clickable views. setVariable stores it and
 * sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings clears the flags under the lock
 * and, if either bit was set, attaches the current listener to the three views.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class ButtonBarFrameBinding extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout2;
    /**
     * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
     * narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xs, 4);
        sViewsWithIds.put(R.id.a1l, 5);
        sViewsWithIds.put(R.id.a38, 6);
    }

    public ButtonBarFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them; 0x2 on its own still passes
            // the 0x3 check in executeBindings.
            mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            this.clickListener = (android.view.View.OnClickListener) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(29);
            super.requestRebind();
        } else {
            // Any other id returns false, which tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: after setVariable(29, l) the flags are 0x1, and 0x1 & 0x3 is non-zero, so l
        // goes to all three views; a null listener is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelButton.setOnClickListener(clickListener);
            this.closeView.setOnClickListener(clickListener);
            this.confirmButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Slots 1 to 3 hold the tagged views, whose tags are cleared below. rootLayout2 is slot 0 and
     * is separate from the inherited rootLayout, which is slot 5.
     */
    private ButtonBarFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (Button) bindings[3]
                , (ImageView) bindings[1]
                , (Button) bindings[2]
                , (FrameLayout) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[6]
        );
        this.cancelButton.setTag(null);
        this.closeView.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
