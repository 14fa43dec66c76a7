/*
 * Binds a message chat list layout that has no variables: it maps eight views, passes seven to the
 * base class and keeps the FrameLayout root here. invalidateAll sets bit 0x1 only to record that a
 * rebind is pending. executeBindings clears it without touching any view, so hasPendingBindings
 * returns false again after each pass.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.module.chat.header.MessageChatHeader;
import com.galtavik.happy.ui.widgets.CountDownView;
import com.galtavik.happy.ui.widgets.FixHorScrollRecyclerView;

public final class MessageChatListBinding extends MessageChatListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 1 to 7 are found by id; slot 0 is the root, found through its tag and cleared in
        // the constructor.
        VIEW_IDS.put(R.id.ct, 1);
        VIEW_IDS.put(R.id.wf, 2);
        VIEW_IDS.put(R.id.cr, 3);
        VIEW_IDS.put(R.id.a8s, 4);
        VIEW_IDS.put(R.id.vf, 5);
        VIEW_IDS.put(R.id.db, 6);
        VIEW_IDS.put(R.id.e_, 7);
    }

    private long dirtyFlags = -1;
    private final FrameLayout mboundView0;

    public MessageChatListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                INCLUDES, VIEW_IDS));
    }

    private MessageChatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to observe and returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (MessageChatHeader) bindings[1]
                , (TextView) bindings[6]
                , (CountDownView) bindings[7]
                , (ImageView) bindings[5]
                , (FixHorScrollRecyclerView) bindings[2]
                , (ImageView) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing, so a caller sees success even for an id
        // this layout does not use.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears under the same lock as invalidateAll, so a concurrent invalidate lands either
        // before the clear or after it with a fresh request.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
