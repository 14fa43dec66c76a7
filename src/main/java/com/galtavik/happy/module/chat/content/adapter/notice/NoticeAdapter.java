/*
 * Binds FriendsActionMessage entries to the ItemFriendActionMsgBinding layout R.layout.hf under view type 72;
 * all binding is inherited from BaseItemAdapter.
 */
package com.galtavik.happy.module.chat.content.adapter.notice;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemFriendActionMsgBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.FriendsActionMessage;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;

public final class NoticeAdapter extends BaseItemAdapter<FriendsActionMessage, ItemFriendActionMsgBinding> {
    @Override
    public final int getViewType() {
        return 72;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.hf;
    }
}
