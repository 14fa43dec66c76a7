/*
 * Binds FriendsActionMessage entries to the NoticeBinding layout R.layout.hf under view type 72;
 * all binding is inherited from BaseItemAdapter.
 */
package com.galtavik.happy.module.chat.content.adapter.notice;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.NoticeBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.FriendsActionMessage;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;

public final class NoticeAdapter extends BaseItemAdapter<FriendsActionMessage, NoticeBinding> {
    @Override
    public final int getViewType() {
        return 72;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.hf;
    }
}
