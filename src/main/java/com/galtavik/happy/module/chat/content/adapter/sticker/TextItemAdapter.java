/*
 * Binds a sticker row that shows the other party's badge. It runs the shared message binding,
 * makes a tap on the badge open the peer profile, and forwards a long press on the avatar view to
 * chatListener with the sticker. No tap handler is attached to the sticker content itself.
 */
package com.galtavik.happy.module.chat.content.adapter.sticker;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.AvatarBindingBase;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.StickerMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class TextItemAdapter extends BaseMessageHolder {
    /**
     * data must be a StickerMessage and the holder an ItemViewHolder over AvatarBindingBase, or
     * the casts throw ClassCastException.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        bindTextItem((ItemViewHolder<AvatarBindingBase>) holder, (StickerMessage) data);
    }

    @Override
    public final void bindItem(ItemViewHolder holder, Object data) {
        bindTextItem((ItemViewHolder<AvatarBindingBase>) holder, (StickerMessage) data);
    }

    public TextItemAdapter(MessageItemListener listener) {
        super(listener);
    }

    private void bindTextItem(final ItemViewHolder<AvatarBindingBase> holder, final StickerMessage item) {
        super.bindItem(holder, item);
        holder.binding.badge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPeerProfile(view.getContext());
            }
        });
        // The long press sits on binding.avatar while taps go to the badge; it does nothing when
        // chatListener is null.
        holder.binding.avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (chatListener != null) {
                    chatListener.onContentLongClick(item, view);
                }
                // Returning false leaves the long press unconsumed, so Android may follow it with
                // a normal click.
                return false;
            }
        });
        // The avatar image is loaded into the same badge view that opens the profile on tap.
        loadAvatar(holder.binding.badge);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bv;
    }

    @Override
    public final int getViewType() {
        return 38;
    }
}
