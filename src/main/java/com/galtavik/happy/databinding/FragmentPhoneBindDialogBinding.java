/*
 * Binds a card layout that holds a button, and wires a click listener onto that button. The public
 * constructor maps the view tree into a three-slot array and passes the button and constraint
 * layout to the base class. setVariable stores the listener and sets bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings later takes and clears those bits, then sets the listener if
 * either bit was present. Every access to mDirtyFlags is synchronized on this binding, so a
 * listener set during a pass marks a fresh bit for the next pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.mecoo.chat.R;

public final class FragmentPhoneBindDialogBinding extends ButtonLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the constraint layout is found by id, in slot 2. Slots 0 (the card) and 1 (the
        // button) come from binding tags, which is why the constructor clears their tags.
        sViewsWithIds.put(R.id.gz, 2);
    }
    // views
    private final CardView cardView;

    public FragmentPhoneBindDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentPhoneBindDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[2]
            );
        // The button's tag has already served its purpose during mapping, so it is cleared.
        this.button.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass applies the listener even if it is still null.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. On the constructor's call this replaces the all-ones
            // initial value with only 0x2, which executeBindings' 0x3 mask covers.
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
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 29 is the only variable id this binding accepts; any other id returns false and
            // changes nothing.
            case 29 :
                this.clickListener = (View.OnClickListener) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(29);
                super.requestRebind();
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int id) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Example: after invalidateAll alone (0x2) or setVariable alone (0x1), the mask matches
        // and the listener is set, possibly to null. With both bits clear, the button is not
        // touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
