/*
 * Binds a CallChatItem into the R.layout.c7 row. After the base binding, it attaches avatar,
 * container click and container long-click listeners. It then writes a label chosen by item.count
 * and sets the image URL from ChatSdk.currentUser().getAvatarURL(). Both public bind entry points reach the same
 * private binder. Unlike the sent call row, it sets no badge or text colour, and counts 1 and 2
 * get separate strings.
 */
package com.galtavik.happy.module.chat.content.adapter.call;

import android.support.v7.widget.RecyclerView;

import co.weldania.core.ChatSdk;
import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ProfileItemBaseBinding;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.AgeCalculator;

public class StatusReceivedAdapter extends BaseMessageHolder<CallChatItem, ProfileItemBaseBinding> {

    public StatusReceivedAdapter(MessageItemListener listener) {
        super(listener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.c7;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, final CallChatItem item) {
        // The cast assumes an ItemViewHolder; any other holder type throws ClassCastException.
        bindReceivedStatus((ItemViewHolder) holder, item);
    }

    @Override
    public final int getViewType() {
        return 0x26;
    }

    @Override
    public final void bindItem(ItemViewHolder holder, final CallChatItem item) {
        bindReceivedStatus(holder, item);
    }

    private void bindReceivedStatus(ItemViewHolder<ProfileItemBaseBinding> holder, final CallChatItem item) {
        super.bindItem(holder, item);

        holder.binding.avatar.setOnClickListener(new StatusReceivedAvatarClickListener(this));
        // The container takes both click and long-click. The long-click handler consumes a press it
        // forwards, so lifting the finger after a long press does not deliver the click as well.
        holder.binding.container.setOnClickListener(new StatusReceivedContentClickListener(this, item));
        holder.binding.container.setOnLongClickListener(new StatusReceivedContentLongClickListener(this, item));

        // A count of 0 gives gj followed by the formatted durationMillis, 1 gives cs, and 2 gives
        // sf. Any other value matches no case and leaves nameText as it was last set.
        switch (item.callStatus) {
            case 0:
                holder.binding.nameText.setText(holder.itemView.getContext().getResources().getString(R.string.gj) +
                        AgeCalculator.formatDuration(item.callDuration));
                break;

            case 1:
                holder.binding.nameText.setText(holder.itemView.getContext().getResources().getString(R.string.cs));
                break;

            case 2:
                holder.binding.nameText.setText(holder.itemView.getContext().getResources().getString(R.string.sf));
                break;
        }

        // The URL comes from ChatSdk.currentUser() and not from the item, so it is the same for every row bound
        // here.
        holder.binding.setImageUrl(ChatSdk.currentUser().getAvatarURL());
    }
}
