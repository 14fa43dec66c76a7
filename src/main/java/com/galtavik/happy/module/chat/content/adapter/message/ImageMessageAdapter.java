/*
 * Binds a DemandGiftMessage into the ImageBinding row, together with the avatar URL read from the
 * object returned by co.weldania.core.ChatSdk.currentUser() and a message-state view. Content taps and long
 * presses send the original message to the MessageItemListener, and an avatar tap calls
 * openSelfProfile. All listeners are reset on every bind, so recycled rows never keep handlers for
 * a previous message.
 */
package com.galtavik.happy.module.chat.content.adapter.message;

import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ImageBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.DemandGiftMessage;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class ImageMessageAdapter extends BaseMessageHolder<DemandGiftMessage, ImageBinding> {
    public ImageMessageAdapter(MessageItemListener listener) {
        super(listener);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.c1;
    }

    @Override
    public void bindItem(final ItemViewHolder<ImageBinding> holder, final DemandGiftMessage data) {
        super.bindItem(holder, data);
        // The display form here feeds only the message-state view; the layout and the content
        // handlers use data.
        final DemandGiftMessage displayItem = LiveUtils.fillDemandGiftMessage(data);
        holder.binding.setLinkItem(data);
        // The avatar URL is read again on every bind, so a change shows on the next rebind.
        holder.binding.setImageUrl(co.weldania.core.ChatSdk.currentUser().getAvatarURL());
        // The state view gets the same chatListener that the content handlers use, and null is
        // passed through unchanged.
        holder.binding.sendState.updateMessageState(displayItem, this.chatListener);
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatListener != null) {
                    chatListener.onContentClick(data, v);
                }
            }
        });
        holder.binding.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatListener != null) {
                    chatListener.onContentLongClick(data, v);
                }
                // Returning true consumes the long press, so no click follows on release.
                return true;
            }
        });
        holder.binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelfProfile(v.getContext());
            }
        });
    }
}
