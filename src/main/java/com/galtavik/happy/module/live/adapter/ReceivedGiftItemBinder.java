/*
 * Binds a received gift message. After the base bind it sets the message and a fixed label string
 * on the binding. It then resolves the gift id to a prop with LiveUtils.findPropById and loads
 * that prop's cached file path into the image view. Both bind entry points cast to GiftMessage and
 * share the same private method.
 */
package com.galtavik.happy.module.live.adapter;

import android.support.v7.widget.RecyclerView;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.VideoReceivedGiftItemViewBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.prop.PropFiles;

/**
 *礼物
 */
class ReceivedGiftItemBinder extends BaseItemAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object itemData) {
        this.bindItem((ItemViewHolder)viewHolder, (GiftMessage)itemData);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object itemData) {
        this.bindItem(holder, (GiftMessage)itemData);
    }

    public ReceivedGiftItemBinder() {
    }

    private void bindItem(ItemViewHolder<VideoReceivedGiftItemViewBinding> holder, GiftMessage message) {
        super.bindItem(holder, message);
        VideoReceivedGiftItemViewBinding binding = holder.binding;
        binding.setMessage(message);
        binding.setLabel(MiApp.getInstance().getResources().getString(R.string.zt));
        // The picture is resolved from giftId on every bind rather than stored on the message. The
        // label comes from resources and is the same for every message.
        String cacheFilePath = PropFiles.getCacheFilePath(LiveUtils.findPropById(message.giftId));
        ImageLoader.load(binding.image, cacheFilePath);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.l3;
    }

    @Override
    public final int getBindingVariable() {
        return 0;
    }
}
