/*
 * Binds a TextMessage into the R.layout.c5 chat row through one private binder shared by both bind
 * entry points. After the base binding, it sets the image URL from ChatSdk.currentUser().getAvatarURL() and
 * updates the send-state view from the item and chatListener. It then attaches an avatar click
 * listener and a content-text long-click listener. Unlike the sent card, the content has no plain
 * click handler and sourceLang is not checked.
 */
package com.galtavik.happy.module.chat.content.adapter.usercard;

import android.support.v7.widget.RecyclerView;

import co.weldania.core.ChatSdk;
import com.mecoo.chat.R;
import com.galtavik.happy.databinding.TextItemBaseBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class UserCardReceivedAdapter extends BaseMessageHolder<TextMessage, TextItemBaseBinding> {

    public UserCardReceivedAdapter(MessageItemListener listener) {
        super(listener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.c5;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, final TextMessage item) {
        // The cast assumes an ItemViewHolder; any other holder type throws ClassCastException.
        bindReceivedCard((ItemViewHolder) holder, item);
    }

    @Override
    public final int getViewType() {
        return 0x26;
    }

    @Override
    public final void bindItem(ItemViewHolder holder, final TextMessage item) {
        bindReceivedCard(holder, item);
    }

    private void bindReceivedCard(ItemViewHolder<TextItemBaseBinding> holder, final TextMessage item) {
        // Base binding runs before the avatar, state and listeners are applied on top of it.
        super.bindItem(holder, item);

        // The URL comes from ChatSdk.currentUser() and not from the item, so it does not vary with the message
        // being bound.
        holder.binding.setImageUrl(ChatSdk.currentUser().getAvatarURL());

        holder.binding.sendState.updateMessageState(item, chatListener);

        holder.binding.avatar.setOnClickListener(new ReceivedAvatarClickListener(this));
        holder.binding.contentText.setOnLongClickListener(new ReceivedContentLongClickListener(this, item));
    }
}
