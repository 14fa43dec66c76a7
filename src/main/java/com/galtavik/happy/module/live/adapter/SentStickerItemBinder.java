/*
 * Binds a sent sticker message: the base bind runs, then the sticker image is loaded from
 * stickerUrl. It matches the received binder except for its own layout, and both entry points
 * cast to StickerMessage.
 */
package com.galtavik.happy.module.live.adapter;

import android.support.v7.widget.RecyclerView;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.VideoSentEmojiItemViewBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.ImageLoader;

class SentStickerItemBinder extends BaseItemAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object itemData) {
        this.bindItem((ItemViewHolder)viewHolder, (StickerMessage)itemData);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object itemData) {
        this.bindItem(holder, (StickerMessage)itemData);
    }

    private void bindItem(ItemViewHolder<VideoSentEmojiItemViewBinding> holder, StickerMessage stickerMessage) {
        // The base bind runs first and the image load follows it, so the image is loaded into the
        // holder's binding after the base setup for this item.
        super.bindItem(holder, stickerMessage);
        ImageLoader.load(holder.binding.image, stickerMessage.stickerUrl);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.l6;
    }

    @Override
    public final int getBindingVariable() {
        return 0;
    }
}
