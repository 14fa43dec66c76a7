/*
 * Binds an InviteVideoChatMessage as a link bubble. The avatar opens the peer's profile and the
 * URL is shown as text. A tap on the content forwards the item with the whole row view, and a long
 * press on the bubble forwards it with the bubble view. Every callback is skipped when no chat
 * listener was given.
 */
package com.galtavik.happy.module.chat.content.adapter.invite;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ChatItemReceiverChatInviteBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.InviteVideoChatMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class LinkMessageAdapter extends BaseMessageHolder<InviteVideoChatMessage, ChatItemReceiverChatInviteBinding> {

  public LinkMessageAdapter(MessageItemListener chatListener) {
    super(chatListener);
  }

  @Override
  public void bindItem(ItemViewHolder<ChatItemReceiverChatInviteBinding> holder, InviteVideoChatMessage item) {
    super.bindItem(holder, item);
    loadAvatar(holder.binding.avatarView);
    holder.binding.avatarView.setOnClickListener(v -> openPeerProfile(v.getContext()));
    holder.binding.linkText.setText(item.url);
    holder.binding.content.setOnClickListener(v -> {
      if (chatListener != null) {
        chatListener.onContentClick(item, holder.itemView);
      }
    });
    holder.binding.bubble.setOnLongClickListener(v -> {
      if (chatListener != null) {
        chatListener.onContentLongClick(item, v);
      }
      // Returning false leaves the long press unconsumed by this listener.
      return false;
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.bq;
  }

  @Override
  public int getViewType() {
    return 0;
  }
}
