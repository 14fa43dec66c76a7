/*
 * Builds a TabPagerBinding from a four-slot view array: slot 0 is the root LinearLayout and slots
 * 1 to 3 come from VIEWS_WITH_IDS. It observes nothing and binds no expressions. The dirtyFlags
 * cycle only drives hasPendingBindings(), from -1 to 0x1 in the constructor, to 0 after
 * executeBindings().
 */
package com.galtavik.happy.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.mecoo.chat.R;

public final class TabPagerBindingImpl extends TabPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slot 1 is the divider, slot 2 the TabLayout and slot 3 the ViewPager, matching the casts
        // below, which are not in slot order.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.a8b, 1);
        VIEWS_WITH_IDS.put(R.id.a0l, 2);
        VIEWS_WITH_IDS.put(R.id.a8l, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public TabPagerBindingImpl(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private TabPagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (View) bindings[1]
            , (ViewPager) bindings[3]
            );
        // Slot 0 is the root. Its tag is cleared after capture and setRootTag ties this binding to
        // root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x1, so hasPendingBindings() reports pending work.
            dirtyFlags = 0x1L;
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
        // No view depends on the flags, so executeBindings() only clears them.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable  Object value) {
        // Returns true for every variable id and keeps no value.
        return true;
    }
}
