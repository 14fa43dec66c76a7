/*
 * Binds a GiftMessage into the VideoBinding row, with the avatar URL from
 * co.weldania.core.ChatSdk.currentUser().getAvatarURL() and a message-state view. The layout shows the display
 * form from LiveUtils.toDisplayItem. A content tap reports the original message to the
 * MessageItemListener, a long press reports the display form, and an avatar tap calls
 * openSelfProfile. Listeners are replaced on every bind because rows are recycled.
 */
package com.galtavik.happy.module.chat.content.adapter.message;

import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.VideoBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.GiftMessage;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class VideoMessageAdapter extends BaseMessageHolder<GiftMessage, VideoBinding> {
    public VideoMessageAdapter(MessageItemListener listener) {
        super(listener);
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.c2;
    }

    @Override
    public void bindItem(final ItemViewHolder<VideoBinding> holder, final GiftMessage data) {
        super.bindItem(holder, data);
        final GiftMessage displayItem = LiveUtils.fillGiftMessage(data);
        holder.binding.setCardItem(displayItem);
        holder.binding.setImageUrl(co.weldania.core.ChatSdk.currentUser().getAvatarURL());
        // Unlike the layout, the state view gets the original data, along with the possibly null
        // chatListener.
        holder.binding.sendState.updateMessageState(data, this.chatListener);
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatListener != null) {
                    // A null chatListener makes the tap a no-op.
                    chatListener.onContentClick(data, v);
                }
            }
        });
        holder.binding.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (chatListener != null) {
                    // This handler passes displayItem rather than data, so the listener receives
                    // the display form here.
                    chatListener.onContentLongClick(displayItem, v);
                }
                // true consumes the long press, so no click fires on release.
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
