/*
 * Binds a CardView root that contains two frame layouts, an image view and two TextViews, with no
 * variables or expressions. The public constructor maps the tree into six slots: the root at 0,
 * and the rest by the ids in sViewsWithIds. The private constructor casts each slot and passes it
 * up by position. The only state is a dirty bit that invalidateAll sets and executeBindings
 * clears, and hasPendingBindings reports it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class FragmentUnlockMessageBinding extends FrameImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a5i, 1);
        sViewsWithIds.put(R.id.z5, 2);
        sViewsWithIds.put(R.id.k4, 3);
        sViewsWithIds.put(R.id.a2o, 4);
        sViewsWithIds.put(R.id.nh, 5);
    }
    // views
    private final CardView cardView;

    public FragmentUnlockMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentUnlockMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field pairs are 3 frameLayout, 5 imageView, 2 containerFrame, 4 titleView and 1
        // subtitleView. Each index is fixed by the id table above, so moving a view in one place
        // without the other gives a cast failure or, for same-typed views, silently swapped
        // fields.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[5]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // Queues the first pass; until it runs, hasPendingBindings returns true.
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
        // Clearing under the lock is the whole pass, since no view value depends on data.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
