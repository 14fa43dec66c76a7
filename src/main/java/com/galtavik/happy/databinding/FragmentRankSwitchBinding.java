/*
 * Binds a frame layout holding a linear layout, two TextViews and an RtlViewPager, with no
 * variables or expressions. The public constructor maps five slots: the root at 0, and the others
 * by the ids in sViewsWithIds. The private constructor casts each slot and passes it up by
 * position. The only state is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.rtlviewpager.RtlViewPager;

public final class FragmentRankSwitchBinding extends RankPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a8e, 1);
        sViewsWithIds.put(R.id.a0f, 2);
        sViewsWithIds.put(R.id.a30, 3);
        sViewsWithIds.put(R.id.a5p, 4);
    }
    // views
    private final FrameLayout rootLayout;

    public FragmentRankSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRankSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matters: slot 2 is the linear layout, 3 the title, 4 the subtitle and 1 the pager,
        // each tied to an id above. A mismatch surfaces as a ClassCastException or, for the two
        // TextViews, as silently swapped fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (RtlViewPager) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first pass; hasPendingBindings stays true until it runs.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones initial value with the single bit 0x1.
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
        // Clearing the flags is the whole pass, since nothing is bound from data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
