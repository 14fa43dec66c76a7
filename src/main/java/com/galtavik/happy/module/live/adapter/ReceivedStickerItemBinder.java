/*
 * Binds a received sticker message: the base bind runs, then the sticker image is loaded from the
 * message's stickerUrl. bindViewHolder and bind both cast the item to StickerMessage and share
 * one path, so either entry point gives the same result.
 */
package com.galtavik.happy.module.live.adapter;

import android.support.v7.widget.RecyclerView;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.VideoReceivedEmojiItemViewBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.ImageLoader;

class ReceivedStickerItemBinder extends BaseItemAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object itemData) {
        // The cast throws ClassCastException if anything but a StickerMessage reaches this binder.
        // ChatMessageAdapter's linker routes only sticker messages here.
        this.bindItem((ItemViewHolder)viewHolder, (StickerMessage)itemData);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object itemData) {
        this.bindItem(holder, (StickerMessage)itemData);
    }

    private void bindItem(ItemViewHolder<VideoReceivedEmojiItemViewBinding> holder, StickerMessage stickerMessage) {
        super.bindItem(holder, stickerMessage);
        ImageLoader.load(holder.binding.image, stickerMessage.stickerUrl);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.l2;
    }

    @Override
    public final int getBindingVariable() {
        return 0;
    }
}
