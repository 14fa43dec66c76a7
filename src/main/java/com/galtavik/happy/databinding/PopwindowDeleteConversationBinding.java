/*
 * The delete popup of the conversation and video-history lists (BaseConversationsFragment and
 * VideoHistoryFragment, R.layout.k7). Both callers hand the root to a PopupWindow, one as
 * deleteItem and one as deleteView.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class PopwindowDeleteConversationBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS = null;

    public final TextView deleteItem;
    public final TextView deleteView;
    private long dirtyFlags = -1;

    public PopwindowDeleteConversationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, VIEW_IDS));
    }

    private PopwindowDeleteConversationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.deleteItem = (TextView) bindings[0];
        this.deleteView = (TextView) bindings[0];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
