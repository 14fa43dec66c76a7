/*
 * Binds a sent gift message through one private method reached from both bind entry points. After
 * the base bind it sets only a fixed label and the image on the binding, not the message itself.
 * The image path comes from the prop found by the message's giftId and its cached file in
 * PropFiles.
 */
package com.galtavik.happy.module.live.adapter;

import android.support.v7.widget.RecyclerView;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.VideoSentGiftItemViewBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.ImageLoader;
import com.galtavik.happy.utility.prop.PropFiles;

/**
 *礼物
 */
class SentGiftItemBinder extends BaseItemAdapter {
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object itemData) {
        this.bindItem((ItemViewHolder)viewHolder, (GiftMessage)itemData);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object itemData) {
        this.bindItem(holder, (GiftMessage)itemData);
    }

    private void bindItem(ItemViewHolder<VideoSentGiftItemViewBinding> holder, GiftMessage message) {
        super.bindItem(holder, message);
        VideoSentGiftItemViewBinding binding = holder.binding;
        binding.setLabel(MiApp.getInstance().getResources().getString(R.string.zw));
        // The prop is looked up by giftId on each bind, so the image follows the prop that
        // LiveUtils returns at bind time.
        String cacheFilePath = PropFiles.getCacheFilePath(LiveUtils.findPropById(message.giftId));
        ImageLoader.load(binding.image, cacheFilePath);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.l7;
    }

    @Override
    public final int getBindingVariable() {
        return 0;
    }
}
