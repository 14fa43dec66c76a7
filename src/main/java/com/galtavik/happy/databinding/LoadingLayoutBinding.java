/*
 * Wires a layout with no bound expressions onto the FrameContentBinding fields. The constructor
 * maps the view tree once: the root goes in slot 0 and seven views found by resource id fill slots
 * 1 to 7. It then hands them to the base by position. Dirty tracking only makes the binding report
 * one pending pass until the first executeBindings clears it.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class LoadingLayoutBinding extends FrameContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rr, 7);
        sViewsWithIds.put(R.id.jp, 2);
        sViewsWithIds.put(R.id.a4p, 6);
        sViewsWithIds.put(R.id.mp, 5);
        sViewsWithIds.put(R.id.s9, 1);
        sViewsWithIds.put(R.id.wt, 3);
        sViewsWithIds.put(R.id.s_, 4);
    }

    private long dirtyFlags = -1;

    public LoadingLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoadingLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[5]
                , (FrameLayout) bindings[7], (LinearLayout) bindings[1], (RelativeLayout) bindings[4]
                , (FrameLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[6]);
        // Only the root is cleared; the other seven views were located by id.
        rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit; with nothing bound it only records that one pass is outstanding.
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
        // No variables exist here: every id is reported as consumed and nothing is stored.
        return true;
    }

    @Override
    public final void executeBindings() {
        // There is nothing to refresh, so the pass only clears the flags, after which
        // hasPendingBindings returns false.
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
