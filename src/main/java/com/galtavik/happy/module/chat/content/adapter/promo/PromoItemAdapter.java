/*
 * Binds PromoItem entries (date dividers) to the ItemMessageDiviceBinding layout R.layout.hm under
 * view type 72, showing the item's text.
 */
package com.galtavik.happy.module.chat.content.adapter.promo;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemMessageDiviceBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.PromoItem;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public final class PromoItemAdapter extends BaseItemAdapter<PromoItem, ItemMessageDiviceBinding> {
    @Override
    public final int getViewType() {
        return 72;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.hm;
    }

    @Override
    public final void bindItem(ItemViewHolder<ItemMessageDiviceBinding> holder, PromoItem item) {
        holder.binding.text.setText(item.text);
    }
}
