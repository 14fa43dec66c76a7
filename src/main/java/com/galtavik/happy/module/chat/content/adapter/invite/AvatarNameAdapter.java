/*
 * Binds an InviteVideoChatMessage as a text row showing the URL beside an avatar image. A long
 * press on the text forwards the item and the pressed view to the chat listener; the row sets no
 * tap handler.
 */
package com.galtavik.happy.module.chat.content.adapter.invite;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.AbstractTextItemBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.InviteVideoChatMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class AvatarNameAdapter extends BaseMessageHolder<InviteVideoChatMessage, AbstractTextItemBinding> {

  public AvatarNameAdapter(MessageItemListener chatListener) {
    super(chatListener);
  }

  @Override
  public void bindItem(ItemViewHolder<AbstractTextItemBinding> holder, InviteVideoChatMessage item) {
    super.bindItem(holder, item);
    // The image URL is read from co.weldania.core.ChatSdk.currentUser().getAvatarURL() and does not depend on
    // item, so it is not the message sender's data.
    holder.binding.setImageUrl(co.weldania.core.ChatSdk.currentUser().getAvatarURL());
    holder.binding.contentText.setText(item.url);
    holder.binding.contentText.setOnLongClickListener(v -> {
      if (chatListener != null) {
        chatListener.onContentLongClick(item, v);
      }
      return false;
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.c0;
  }

  @Override
  public int getViewType() {
    return 0;
  }

}
