/*
 * Builds a MessagesBinding from a four-slot view array. Slot 0 is the root FrameLayout and slots 1
 * to 3 come from VIEWS_WITH_IDS. No fields are observed and no expressions are bound.
 * executeBindings() only clears dirtyFlags, and setVariable stores the presenter for variable id 2
 * without starting a rebind.
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.messages.MessagesViewPager;

public final class MessagesBindingImpl extends MessagesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slot 1 is the TabLayout, slot 2 the MessagesViewPager and slot 3 the LinearLayout
        // container, matching the casts in the private constructor.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.sz, 1);
        VIEWS_WITH_IDS.put(R.id.t2, 2);
        VIEWS_WITH_IDS.put(R.id.r0, 3);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;

    private long dirtyFlags = -1L;

    public MessagesBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private MessagesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (TabLayout) bindings[1]
            , (MessagesViewPager) bindings[2]
            );
        // Slot 0 is the root view found by mapBindings. Its tag is cleared once it is captured.
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x2, so hasPendingBindings() reports pending work.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is read from the flags or the presenter, so a pass only clears the pending
            // state.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object value) {
        boolean variableSet = true;
        // Id 2 casts the value to MessagesFragment, so another type throws ClassCastException. A
        // null value is stored as null. No dirty bit is set and no rebind is requested.
        if (2 == variableId) {
            presenter = (MessagesFragment) value;
        }
        else {
            // Unknown ids return false, so the caller can tell the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }
}
