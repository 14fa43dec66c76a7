/*
 * Binds a frame layout that contains an image view, a refresh layout, a RecyclerView and a
 * TipsView, without variables or expressions. The public constructor maps the tree into five
 * slots: slot 0 is the root, and slots 1 to 4 come from the ids in sViewsWithIds. The private
 * constructor casts each slot and forwards it by position. Dirty tracking is a single bit that
 * invalidateAll sets and executeBindings clears.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galtavik.happy.ui.widgets.TipsView;

public final class FragmentRankDetailBinding extends RankFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mo, 1);
        sViewsWithIds.put(R.id.wk, 2);
        sViewsWithIds.put(R.id.wh, 3);
        sViewsWithIds.put(R.id.rq, 4);
    }
    // views
    private final FrameLayout rootLayout;

    public FragmentRankDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRankDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in index order: the TipsView is slot 4, the RecyclerView slot 3 and
        // the refresh layout slot 2, matching the ids registered above. Changing either side means
        // changing both.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (TipsView) bindings[4]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and queues a pass, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones initial value with 0x1 on the constructor's call.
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
        // No view depends on data here, so the pass only clears the flags under the lock.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
