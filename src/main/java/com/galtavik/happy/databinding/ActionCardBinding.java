/*
 * Binds an action card layout rooted in a CardView and attaches a single click listener to its
 * button. Five views are mapped at construction, four are handed to the base class and the root is
 * kept here. Two dirty bits drive the rebind: 0x1 when the listener changes and 0x2 for a full
 * refresh. executeBindings applies the listener when either bit is set.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class ActionCardBinding extends ActionCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 2 to 4 come from view ids; slots 0 and 1 have no id here, so they are located by
        // their binding tags, which the constructor then clears.
        VIEW_IDS.put(R.id.a1f, 2);
        VIEW_IDS.put(R.id.oi, 3);
        VIEW_IDS.put(R.id.ho, 4);
    }

    private long dirtyFlags = -1;
    private final CardView mboundView0;

    public ActionCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                INCLUDES, VIEW_IDS));
    }

    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind pass applies whatever listener is set by then.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 29 maps to a variable; any other id returns false and changes nothing.
        if (29 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // ORed so a pending full-refresh bit is kept alongside the listener bit.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Example: after invalidateAll alone the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // current listener, possibly null, is set on the button.
        if ((dirtyFlags & 0x3L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }
}
