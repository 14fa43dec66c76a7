/*
 * Binds the user's own sticker row: the shared message binding, the avatar URL, the send-state
 * indicator, a tap on the avatar that opens the user's own profile, and a long press on the icon
 * that forwards the sticker to chatListener. Like the own-video row it binds everything
 * synchronously and sets no tap handler on the sticker content.
 */
package com.galtavik.happy.module.chat.content.adapter.sticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.AbstractVideoItemBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class TextAvatarItemAdapter extends BaseMessageHolder {
    /**
     * data must be a StickerMessage and the holder an ItemViewHolder over
     * AbstractVideoItemBinding, or the casts throw ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindTextAvatarItem((ItemViewHolder<AbstractVideoItemBinding>) holder, (StickerMessage) data);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object data) {
        bindTextAvatarItem((ItemViewHolder<AbstractVideoItemBinding>) holder, (StickerMessage) data);
    }

    public TextAvatarItemAdapter(MessageItemListener listener) {
        super(listener);
    }

    private void bindTextAvatarItem(ItemViewHolder<AbstractVideoItemBinding> holder, final StickerMessage item) {
        super.bindItem(holder, item);
        // The avatar URL comes from the object returned by co.weldania.core.ChatSdk.currentUser(), not from the
        // sticker message.
        holder.binding.setImageUrl(co.weldania.core.ChatSdk.currentUser().getAvatarURL());
        holder.binding.sendState.updateMessageState(item, chatListener);
        holder.binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSelfProfile(view.getContext());
            }
        });
        // The long press is attached to binding.icon rather than the avatar, and returning false
        // leaves it unconsumed.
        holder.binding.icon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (chatListener != null) {
                    chatListener.onContentLongClick(item, view);
                }
                return false;
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.c4;
    }

    @Override
    public final int getViewType() {
        return 38;
    }
}
