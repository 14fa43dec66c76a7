/*
 * Binds a TextMessage into the R.layout.bw chat row. The RecyclerView and ItemViewHolder entry
 * points both go through one private binder. That binder runs the base class binding first, then
 * attaches avatar, container long-click and container click listeners, each holding this adapter
 * and, for the container, the current item. It then loads the avatar, fills the name text and
 * translation state, and picks the time text colour by whether sourceLang equals "a1".
 */
package com.galtavik.happy.module.chat.content.adapter.usercard;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ChatStatusBindingBase;
import com.galtavik.happy.module.chat.MessageItemListener;
import com.galtavik.happy.module.chat.content.adapter.BaseMessageHolder;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;

public class UserCardSentAdapter extends BaseMessageHolder<TextMessage, ChatStatusBindingBase> {

    public UserCardSentAdapter(MessageItemListener listener) {
        super(listener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.bw;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, final TextMessage item) {
        bindSentCard((ItemViewHolder) holder, item);
    }

    @Override
    public final int getViewType() {
        return 0x26;
    }

    @Override
    public final void bindItem(ItemViewHolder holder, final TextMessage item) {
        bindSentCard(holder, item);
    }

    /**
     * Listeners are built again on every bind, so a recycled row never keeps callbacks that point
     * at the message it showed before.
     */
    private void bindSentCard(ItemViewHolder<ChatStatusBindingBase> holder, final TextMessage item) {
        // Runs first so the base holder's shared setup is in place before the fields below are
        // set.
        super.bindItem(holder, item);

        holder.binding.avatar.setOnClickListener(new SentAvatarClickListener(this));
        holder.binding.container.setOnLongClickListener(new SentContentLongClickListener(this, item));
        holder.binding.container.setOnClickListener(new SentCardClickListener(this, item));

        this.loadAvatar(holder.binding.avatar);
        holder.binding.nameText.setText(item.translatedText);

        holder.binding.translationState.updateMessageState(item.translateState);

        // A null or empty translatedText hides the name text entirely instead of leaving an empty
        // line.
        holder.binding.nameText.setVisibility(!TextUtils.isEmpty(item.translatedText) ? View.VISIBLE : View.GONE);

        // Both branches set a colour, so a reused row never keeps the colour from its previous
        // message.
        if (TextUtils.equals(item.sourceLang, "a1")) {
            holder.binding.timeText.setTextColor(holder.binding.getRoot().getContext().getResources().getColor(R.color.bg));
        } else {
            holder.binding.timeText.setTextColor(Color.BLACK);
        }
    }
}
