/*
 * Binds a LiveInviteMessage into the item_chat layout on top of the base holder's own binding. It
 * wires a long press on the message body to the chat listener, loads the avatar and sets the
 * message text to black. It reports a fixed item type of 38 to the base holder.
 */
package com.galtavik.happy.module.chat.content.adapter.longpress;

import android.graphics.Color;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemChatBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.LiveInviteMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class TextMessageAdapter extends BaseMessageHolder<LiveInviteMessage, ItemChatBinding> {
    public TextMessageAdapter(MessageItemListener chatListener) {
        super(chatListener);
    }

    @Override
    public void bindItem(ItemViewHolder<ItemChatBinding> holder, LiveInviteMessage message) {
        super.bindItem(holder, message);
        // The lambda captures this bind's message, so a reused view reports the item it currently
        // shows rather than an earlier one.
        holder.binding.messageContent.setOnLongClickListener(v -> onMessageLongClick(message, v));
        loadAvatar(holder.binding.avatarView);
        holder.binding.messageText.setTextColor(Color.BLACK);
    }

    /**
     * Forwards to the listener only when one was given. It returns false so Android treats the
     * long press as not consumed.
     */
    private boolean onMessageLongClick(LiveInviteMessage message, View view) {
        if (chatListener != null) {
            chatListener.onContentLongClick(message, view);
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat;
    }

    @Override
    public int getViewType() {
        return 38;
    }
}
