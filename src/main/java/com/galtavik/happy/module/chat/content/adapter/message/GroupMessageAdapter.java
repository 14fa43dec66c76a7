/*
 * Binds a GiftMessage into the ChatItemReceiverGiftBinding row. LiveUtils.toDisplayItem produces the display
 * form, which is both bound to the layout and passed to the MessageItemListener on content taps
 * and long presses. An avatar tap opens the peer's profile through the base holder. All three
 * listeners are replaced on every bind because rows are recycled.
 */
package com.galtavik.happy.module.chat.content.adapter.message;

import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ChatItemReceiverGiftBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class GroupMessageAdapter extends BaseMessageHolder<GiftMessage, ChatItemReceiverGiftBinding> {
    public GroupMessageAdapter(MessageItemListener listener) {
        super(listener);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bs;
    }

    @Override
    public void bindItem(final ItemViewHolder<ChatItemReceiverGiftBinding> holder, GiftMessage data) {
        super.bindItem(holder, data);
        // displayItem is final so the anonymous listeners can capture it, and each bind captures
        // its own item.
        final GiftMessage displayItem = LiveUtils.fillGiftMessage(data);
        holder.binding.setMessage(displayItem);
        holder.binding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatListener != null) {
                    chatListener.onContentClick(displayItem, v);
                }
            }
        });
        holder.binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPeerProfile(v.getContext());
            }
        });
        holder.binding.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener, the long press has no effect here. Returning true consumes
                // it, so no click follows on release.
                if (chatListener != null) {
                    chatListener.onContentLongClick(displayItem, v);
                }
                return true;
            }
        });
    }

}
