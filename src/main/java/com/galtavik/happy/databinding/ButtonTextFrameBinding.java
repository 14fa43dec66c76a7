/*
 * Concrete binding for the button-and-text layout with no variables. mapBindings fills a five-slot
 * array, and the private constructor hands slots 1 to 4 to the base class in its own order while
 * keeping slot 0 as the root frame. Because nothing is bound, executeBindings only clears the
 * dirty flags, so a rebind leaves every view as it was inflated.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class ButtonTextFrameBinding extends ButtonTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootView;
    /**
     * Starts with all bits set and is narrowed to 0x1 by the constructor's invalidateAll; any
     * non-zero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a5b, 1);
        sViewsWithIds.put(R.id.a2t, 2);
        sViewsWithIds.put(R.id.kv, 3);
        sViewsWithIds.put(R.id.nh, 4);
    }

    public ButtonTextFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
            return false;
        }
    }


    @Override
    public final void executeBindings() {

        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * The mapping is by position: slot 3 becomes the button, 4 the icon, 2 the title and 1 the
     * subtitle, so any change to the id table must be matched here.
     */
    private ButtonTextFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (Button) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
