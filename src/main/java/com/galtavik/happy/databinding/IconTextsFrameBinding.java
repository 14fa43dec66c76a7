/*
 * Concrete binding for the icon-and-texts layout. All five child views are found by id and placed
 * in a six-slot array, the root frame sits in slot 0, and the private constructor passes the slots
 * to the base class by position. With no variables, executeBindings only clears the dirty flags,
 * so the views keep whatever the layout or callers set on them.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mecoo.chat.R;

public final class IconTextsFrameBinding extends IconTextsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout rootView;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces this value with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.a3q, 1);
        sViewsWithIds.put(R.id.a7v, 2);
        sViewsWithIds.put(R.id.a4c, 3);
        sViewsWithIds.put(R.id.a7w, 4);
        sViewsWithIds.put(R.id.nh, 5);
    }

    public IconTextsFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
    private IconTextsFrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The mapping is by position: slot 5 is the icon, 1 the title, 3 the subtitle, 2 the
        // action text and 4 the count text.
        super(bindingComponent, view, 0
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        // Ties the root to this binding before invalidateAll schedules the first rebind, which has
        // nothing to bind.
        setRootTag(view);
        invalidateAll();
    }
}
