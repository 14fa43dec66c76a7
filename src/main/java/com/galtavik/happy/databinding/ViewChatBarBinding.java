/*
 * The action bar of a chat (ChatBarView, R.layout.lj). The buttons carry the ids its click handler
 * switches on: a7q add friend, a81 message, a85 delete friend, a8c video chat.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.mecoo.chat.R;

public class ViewChatBarBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.button_container, 1);
        VIEW_IDS.put(R.id.a7q, 2);
        VIEW_IDS.put(R.id.a81, 3);
        VIEW_IDS.put(R.id.a85, 4);
        VIEW_IDS.put(R.id.a8c, 5);
        VIEW_IDS.put(R.id.anchor_action_view, 6);
    }

    public final LinearLayout buttonContainer;
    public final View addFriendButton;
    public final View messageButton;
    public final View deleteFriendButton;
    public final View videoChatButton;
    public final View anchorActionView;
    private long dirtyFlags = -1;

    public ViewChatBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ViewChatBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.buttonContainer = (LinearLayout) bindings[1];
        this.addFriendButton = (View) bindings[2];
        this.messageButton = (View) bindings[3];
        this.deleteFriendButton = (View) bindings[4];
        this.videoChatButton = (View) bindings[5];
        this.anchorActionView = (View) bindings[6];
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
