/*
 * Binds an ImageMessage as a row with an avatar image, an icon and a send-state view that is
 * updated from the item and handed the chat listener. Tapping the icon forwards the item with the
 * whole row view, a long press forwards it with the icon, and tapping the avatar calls
 * openSelfProfile.
 */
package com.galtavik.happy.module.chat.content.adapter.image;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.AbstractImageItemBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.ImageMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class MessageStateAdapter extends BaseMessageHolder<ImageMessage, AbstractImageItemBinding> {

  public MessageStateAdapter(MessageItemListener chatListener) {
    super(chatListener);
  }

  @Override
  public void bindItem(ItemViewHolder<AbstractImageItemBinding> holder, ImageMessage item) {
    super.bindItem(holder, item);
    // The image URL comes from co.weldania.core.ChatSdk.currentUser().getAvatarURL(), not from item.
    holder.binding.setImageUrl(co.weldania.core.ChatSdk.currentUser().getAvatarURL());
    holder.binding.sendState.updateMessageState(item, chatListener);
    holder.binding.icon.setOnClickListener(v -> {
      if (chatListener != null) {
        chatListener.onContentClick(item, holder.itemView);
      }
    });
    holder.binding.avatar.setOnClickListener(v -> openSelfProfile(v.getContext()));
    holder.binding.icon.setOnLongClickListener(v -> {
      if (chatListener != null) {
        chatListener.onContentLongClick(item, v);
      }
      return true;
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.c3;
  }

  @Override
  public int getViewType() {
    return 38;
  }
}
