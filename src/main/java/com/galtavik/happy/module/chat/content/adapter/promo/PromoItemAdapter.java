/*
 * Binds PromoItem entries to the ItemMessageDiviceBinding layout R.layout.hm under view type 72, leaving all
 * binding work to the inherited BaseItemAdapter behaviour.
 */
package com.galtavik.happy.module.chat.content.adapter.promo;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemMessageDiviceBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.PromoItem;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;

public final class PromoItemAdapter extends BaseItemAdapter<PromoItem, ItemMessageDiviceBinding> {
    @Override
    public final int getViewType() {
        return 72;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.hm;
    }
}
