/*
 * A received message of the video chat (TranslateItemAdapter, R.layout.item_translate): the item's
 * text, and under it the view that fades in with the translated text.
 */
package com.galtavik.happy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.mecoo.chat.R;

public class ItemTranslateBinding extends ViewDataBinding {
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.translate_view, 1);
        VIEW_IDS.put(R.id.translate_text, 2);
        VIEW_IDS.put(R.id.message_text, 3);
    }

    public final LinearLayout translateView;
    public final TextView translateText;
    public final TextView messageText;
    private long dirtyFlags = -1;
    private TextMessage message;

    public ItemTranslateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ItemTranslateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.translateView = (LinearLayout) bindings[1];
        this.translateText = (TextView) bindings[2];
        this.messageText = (TextView) bindings[3];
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
        if (variableId != BaseItemAdapter.ITEM) return false;
        message = (TextMessage) variable;
        invalidateAll();
        return true;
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
        messageText.setText(message == null ? null : message.text);
        translateText.setText(message == null ? null : message.translatedText);
    }
}
