/*
 * Binds the user's own short-video row: the shared message binding, the avatar image URL, the
 * send-state indicator, and handlers on the media view and the avatar. Nothing here is
 * asynchronous. Every bind sets all listeners directly, replacing the ones left from the holder's
 * previous item.
 */
package com.galtavik.happy.module.chat.content.adapter.shortvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ImageItemBaseBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.ShortVideoMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class VideoItemAdapter extends BaseMessageHolder {
    /**
     * data must be a ShortVideoMessage and the holder an ItemViewHolder over ImageItemBaseBinding,
     * or the casts throw ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindVideoItem((ItemViewHolder<ImageItemBaseBinding>) holder, (ShortVideoMessage) data);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object data) {
        bindVideoItem((ItemViewHolder<ImageItemBaseBinding>) holder, (ShortVideoMessage) data);
    }

    public VideoItemAdapter(MessageItemListener listener) {
        super(listener);
    }

    private void bindVideoItem(ItemViewHolder<ImageItemBaseBinding> holder, final ShortVideoMessage item) {
        super.bindItem(holder, item);

        // The avatar URL is taken from the object returned by co.weldania.core.ChatSdk.currentUser(), not from
        // the message item.
        holder.binding.setImageUrl(co.weldania.core.ChatSdk.currentUser().getAvatarURL());

        // The send-state view receives both the item and chatListener, so it is refreshed for this
        // message on every bind.
        holder.binding.sendState.updateMessageState(item, chatListener);

        holder.binding.multiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chatListener != null) {
                    // The tapped media view itself is passed to the listener, and no holder tag is
                    // set, unlike the thumbnail row.
                    chatListener.onContentClick(item, view);
                }
            }
        });

        holder.binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSelfProfile(view.getContext());
            }
        });
        holder.binding.multiImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (chatListener != null) {
                    chatListener.onContentLongClick(item, view);
                }
                // Returning true consumes the long press, so no normal click on
                // multiImage follows.
                return true;
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.c6;
    }

    @Override
    public final int getViewType() {
        return 72;
    }
}
