/*
 * Binds text messages into item_message through the base adapter's binding alone, supplying only
 * the layout resource and item type 44.
 */
package com.galtavik.happy.module.live.view;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemMessageBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;

public class MessageItemAdapter extends BaseItemAdapter<TextMessage, ItemMessageBinding> {


    @Override
    public final int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public final int getViewType() {
        return 44;
    }
}
