/*
 * A received gift row (GroupMessageAdapter, R.layout.bs): avatar and content, and the message
 * variable.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.mecoo.chat.R;

public class ChatItemReceiverGiftBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar, 1);
        VIEW_IDS.put(R.id.content, 2);
    }

    public final RoundedImageView avatar;
    public final LinearLayout content;
    private GiftMessage message;
    private long dirtyFlags = -1;

    public ChatItemReceiverGiftBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ChatItemReceiverGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatar = (RoundedImageView) bindings[1];
        this.content = (LinearLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setMessage(GiftMessage message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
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
