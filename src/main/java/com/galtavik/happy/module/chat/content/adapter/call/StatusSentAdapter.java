/*
 * Binds a CallChatItem into the R.layout.by row. It picks the badge image, label text and label
 * colour from item.count, then attaches avatar and container long-click listeners. The
 * RecyclerView and ItemViewHolder entry points both reach one private binder, which runs the base
 * binding before anything else.
 */
package com.galtavik.happy.module.chat.content.adapter.call;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ProfileBindingBase2;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.utility.AgeCalculator;

public class StatusSentAdapter extends BaseMessageHolder<CallChatItem, ProfileBindingBase2> {

    public StatusSentAdapter(MessageItemListener listener) {
        super(listener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.by;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, final CallChatItem item) {
        // The cast assumes an ItemViewHolder; any other holder type throws ClassCastException.
        bindSentStatus((ItemViewHolder) holder, item);
    }

    @Override
    public final int getViewType() {
        return 0x26;
    }

    @Override
    public final void bindItem(ItemViewHolder holder, final CallChatItem item) {
        bindSentStatus(holder, item);
    }

    private void bindSentStatus(ItemViewHolder<ProfileBindingBase2> holder, final CallChatItem item) {
        super.bindItem(holder, item);

        // A count of 0 shows badge yg and string gj followed by the duration. Counts 1 and 2 share
        // badge y7, string ri and colour cq. Any other count matches no case, so badge, label and
        // colour keep whatever the row last held.
        switch (item.callStatus) {
            case 0:
                holder.binding.badge.setImageResource(R.drawable.yg);
                // The label is a plain concatenation: the resource string, then
                // formatDuration(durationMillis), with no separator added here.
                holder.binding.name.setText(holder.itemView.getContext().getResources().getString(R.string.gj) +
                        AgeCalculator.formatDuration(item.callDuration));
                // Set explicitly because cases 1 and 2 change the colour and rows are reused.
                holder.binding.name.setTextColor(Color.BLACK);
                break;

            case 1:
            case 2:
                holder.binding.badge.setImageResource(R.drawable.y7);
                holder.binding.name.setText(holder.itemView.getContext().getResources().getString(R.string.ri));
                holder.binding.name.setTextColor(holder.binding.getRoot().getContext().getResources().getColor(R.color.cq));
                break;
        }

        // Only a long-click is attached to the container here; a plain tap on it has no handler
        // from this binder.
        holder.binding.avatar.setOnClickListener(new StatusSentAvatarClickListener(this));
        holder.binding.container.setOnLongClickListener(new StatusSentContentLongClickListener(this, item));
    }
}
