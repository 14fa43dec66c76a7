/*
 * A received link message row (LinkMessageAdapter, R.layout.bq): avatar, bubble, content and
 * the link text.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtavik.happy.ui.widgets.drawable.RoundedImageView;
import com.mecoo.chat.R;

public class ChatItemReceiverChatInviteBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.avatar_view, 1);
        VIEW_IDS.put(R.id.bubble, 2);
        VIEW_IDS.put(R.id.content, 3);
        VIEW_IDS.put(R.id.link_text, 4);
    }

    public final RoundedImageView avatarView;
    public final LinearLayout bubble;
    public final LinearLayout content;
    public final TextView linkText;
    private long dirtyFlags = -1;

    public ChatItemReceiverChatInviteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ChatItemReceiverChatInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.avatarView = (RoundedImageView) bindings[1];
        this.bubble = (LinearLayout) bindings[2];
        this.content = (LinearLayout) bindings[3];
        this.linkText = (TextView) bindings[4];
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
