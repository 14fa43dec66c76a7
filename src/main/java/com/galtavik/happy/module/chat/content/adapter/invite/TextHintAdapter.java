/*
 * Renders a hint row for an EmptyMessage: its text is a string resource formatted with the current
 * coin price, and tapping the action view hands the item to the chat listener. The base holder
 * binds first, and the layout comes from getLayoutId.
 */
package com.galtavik.happy.module.chat.content.adapter.invite;

import android.content.res.Resources;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.FreeInviteMessageItemBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.EmptyMessage;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public final class TextHintAdapter extends BaseMessageHolder<EmptyMessage, FreeInviteMessageItemBinding> {

  public TextHintAdapter(MessageItemListener chatListener) {
    super(chatListener);
  }

  @Override
  public void bindItem(ItemViewHolder<FreeInviteMessageItemBinding> holder, EmptyMessage item) {
    super.bindItem(holder, item);
    TextView hintView = holder.binding.hintView;
    Resources resources = MiApp.getInstance().getResources();
    CoinManager.getInstance();
    // The price is read on every bind, so each rebind shows the price current at that moment.
    hintView.setText(resources.getString(R.string.lo, CoinManager.getCoinPrice()));
    // Unlike most rows, this passes the tapped view itself, not holder.itemView, to
    // onContentClick.
    holder.binding.actionView.setOnClickListener(v -> {
      if (chatListener != null) {
        chatListener.onContentClick(item, v);
      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.gm;
  }

  @Override
  public int getViewType() {
    return 0;
  }
}
