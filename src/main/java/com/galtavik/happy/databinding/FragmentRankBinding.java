/*
 * Binds a constraint layout that holds a TabLayout and an RtlViewPager, with no variables or
 * expressions. It maps three views: the root in slot 0, and the tab layout and pager by id in
 * slots 1 and 2. It keeps a one-bit dirty state, so hasPendingBindings is true only between
 * invalidateAll and the executeBindings pass that follows it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public final class FragmentRankBinding extends RankTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a0n, 1);
        sViewsWithIds.put(R.id.a8e, 2);
    }
    // views
    private final ConstraintLayout rootLayout;

    public FragmentRankBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TabLayout) bindings[1]
            , (RtlViewPager) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Slot 0 is the root, found through its binding tag; the tag is cleared once the view is
        // mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial flag value with the single bit 0x1, then schedules a
            // pass.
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
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int id) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to apply, so clearing the flags is the whole pass. It is done under the
        // lock so hasPendingBindings reads a consistent value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
