/*
 * The user's chat input bar (MessageChatUserFooter, R.layout.h7). The buttons carry the ids its
 * click handler checks: pg keyboard, a8j voice, v_ picture, l4 gift, a73 video call, yt send.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.galtavik.happy.utility.SwitchButton;
import com.mecoo.chat.R;

public class ItemChatFooterBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.paid_icon, 1);
        VIEW_IDS.put(R.id.pg, 2);
        VIEW_IDS.put(R.id.a8j, 3);
        VIEW_IDS.put(R.id.talk_button, 4);
        VIEW_IDS.put(R.id.edit_text, 5);
        VIEW_IDS.put(R.id.translate_switch, 6);
        VIEW_IDS.put(R.id.yt, 7);
        VIEW_IDS.put(R.id.v_, 8);
        VIEW_IDS.put(R.id.l4, 9);
        VIEW_IDS.put(R.id.a73, 10);
    }

    public final ImageView paidIcon;
    public final View keyboardButton;
    public final View voiceButton;
    public final View talkButton;
    public final EditText editText;
    public final SwitchButton translateSwitch;
    public final ImageButton sendButton;
    public final ImageView pictureButton;
    public final View giftButton;
    public final View videoButton;
    private long dirtyFlags = -1;

    public ItemChatFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private ItemChatFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.paidIcon = (ImageView) bindings[1];
        this.keyboardButton = (View) bindings[2];
        this.voiceButton = (View) bindings[3];
        this.talkButton = (View) bindings[4];
        this.editText = (EditText) bindings[5];
        this.translateSwitch = (SwitchButton) bindings[6];
        this.sendButton = (ImageButton) bindings[7];
        this.pictureButton = (ImageView) bindings[8];
        this.giftButton = (View) bindings[9];
        this.videoButton = (View) bindings[10];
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
