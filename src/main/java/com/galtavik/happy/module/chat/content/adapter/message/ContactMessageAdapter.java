/*
 * Binds a DemandGiftMessage into the ChatItemReceiverDemandGiftBinding row. The layout gets the display form from
 * LiveUtils.toDisplayItem, while taps and long presses on the content pass the original message to
 * the MessageItemListener held by BaseMessageHolder. An avatar tap opens the peer's profile
 * through the base class. All listeners are set again on every bind, so a recycled row drops the
 * handlers of its earlier message.
 */
package com.galtavik.happy.module.chat.content.adapter.message;

import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ChatItemReceiverDemandGiftBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class ContactMessageAdapter extends BaseMessageHolder<DemandGiftMessage, ChatItemReceiverDemandGiftBinding> {
    public ContactMessageAdapter(MessageItemListener listener) {
        super(listener);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.br;
    }

    @Override
    public void bindItem(final ItemViewHolder<ChatItemReceiverDemandGiftBinding> holder, final DemandGiftMessage data) {
        super.bindItem(holder, data);
        // The display form is bound to the layout only; both content handlers below report data,
        // the message as received.
        final DemandGiftMessage displayItem = LiveUtils.fillDemandGiftMessage(data);
        holder.binding.setMessage(displayItem);
        holder.binding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // chatListener may be null; a tap then does nothing.
                if (chatListener != null) {
                    chatListener.onContentClick(data, v);
                }
            }
        });
        holder.binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPeerProfile(v.getContext());
            }
        });
        holder.binding.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatListener != null) {
                    chatListener.onContentLongClick(data, v);
                }
                // Returning true consumes the long press, so no click follows on release.
                return true;
            }
        });
    }
}
