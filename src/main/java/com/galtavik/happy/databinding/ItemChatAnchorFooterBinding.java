/*
 * The anchor's chat input bar (MessageChatAnchorFooter, R.layout.h6). The buttons carry the ids
 * its click handler switches on: pg keyboard, a8j voice, v_ picture, a0b sticker, l4 gift, yt send.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import com.galtavik.happy.ui.widgets.SMSCountDownView;
import com.galtavik.happy.utility.SwitchButton;
import com.mecoo.chat.R;

public class ItemChatAnchorFooterBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.input_divider, 1);
        VIEW_IDS.put(R.id.sms_count_down, 2);
        VIEW_IDS.put(R.id.pg, 3);
        VIEW_IDS.put(R.id.a8j, 4);
        VIEW_IDS.put(R.id.btn_talk, 5);
        VIEW_IDS.put(R.id.et_input, 6);
        VIEW_IDS.put(R.id.switch_translate, 7);
        VIEW_IDS.put(R.id.yt, 8);
        VIEW_IDS.put(R.id.v_, 9);
        VIEW_IDS.put(R.id.a0b, 10);
        VIEW_IDS.put(R.id.l4, 11);
    }

    public final View inputDivider;
    public final SMSCountDownView smsCountDown;
    public final View btnKeyboard;
    public final View btnVoice;
    public final View btnTalk;
    public final EditText etInput;
    public final SwitchButton switchTranslate;
    public final ImageButton btnSend;
    public final View btnPicture;
    public final View btnSticker;
    public final View btnGift;
    private long dirtyFlags = -1;

    public ItemChatAnchorFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private ItemChatAnchorFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.inputDivider = (View) bindings[1];
        this.smsCountDown = (SMSCountDownView) bindings[2];
        this.btnKeyboard = (View) bindings[3];
        this.btnVoice = (View) bindings[4];
        this.btnTalk = (View) bindings[5];
        this.etInput = (EditText) bindings[6];
        this.switchTranslate = (SwitchButton) bindings[7];
        this.btnSend = (ImageButton) bindings[8];
        this.btnPicture = (View) bindings[9];
        this.btnSticker = (View) bindings[10];
        this.btnGift = (View) bindings[11];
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
