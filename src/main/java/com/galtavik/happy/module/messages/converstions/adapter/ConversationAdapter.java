package com.galtavik.happy.module.messages.converstions.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ItemAllHistoryBinding;
import com.galtavik.happy.databinding.ItemChatHeaderBinding;
import com.galtavik.happy.databinding.ItemConversationBinding;
import com.galtavik.happy.databinding.ItemRewardBinding;
import com.galtavik.happy.module.messages.VideoHistoryActivity;
import com.galtavik.happy.module.messages.converstions.model.AdItem;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.messages.converstions.model.HeaderItem;
import com.galtavik.happy.module.messages.converstions.model.VideoHistoryItem;
import com.galtavik.happy.module.messages.listener.ItemClickListener;
import com.galtavik.happy.ui.widgets.adapter.base.BaseItemAdapter;
import com.galtavik.happy.ui.widgets.adapter.base.ItemViewHolder;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

/**
 * The conversation lists' adapter: a header row, the video-call history row (opens the history),
 * the rewarded-video row and one row per conversation (name, last message, unread count). A tap
 * on a row goes to the listener's onItemClicked, a long press on a conversation to
 * onItemViewClicked with the row as anchor.
 */
public final class ConversationAdapter extends MultiTypeAdapter {

    public ConversationAdapter(final ItemClickListener listener) {
        super(new java.util.ArrayList<>());
        // Subclasses of Conversation first: the first class that matches a row picks its binder.
        register(HeaderItem.class, new BaseItemAdapter<HeaderItem, ItemChatHeaderBinding>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_chat_header;
            }

            @Override
            public void bindItem(ItemViewHolder<ItemChatHeaderBinding> holder, HeaderItem item) {
                textOf(holder.itemView).setText(R.string.wl);
            }
        });
        register(VideoHistoryItem.class, new BaseItemAdapter<VideoHistoryItem, ItemAllHistoryBinding>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_all_history;
            }

            @Override
            public void bindItem(ItemViewHolder<ItemAllHistoryBinding> holder, VideoHistoryItem item) {
                textOf(holder.itemView).setText(R.string.a08);
                holder.itemView.setOnClickListener(v -> VideoHistoryActivity.start(v.getContext()));
            }
        });
        register(AdItem.class, new BaseItemAdapter<AdItem, ItemRewardBinding>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_reward;
            }

            @Override
            public void bindItem(ItemViewHolder<ItemRewardBinding> holder, AdItem item) {
                TextView text = textOf(holder.itemView);
                text.setText(R.string.reward_video_coins);
                text.setEnabled(item.adReady);
                holder.itemView.setOnClickListener(v -> listener.onItemClicked(item));
            }
        });
        register(Conversation.class, new BaseItemAdapter<Conversation, ItemConversationBinding>() {
            @Override
            public int getLayoutId() {
                return R.layout.item_conversation;
            }

            @Override
            public void bindItem(ItemViewHolder<ItemConversationBinding> holder, Conversation item) {
                StringBuilder line = new StringBuilder();
                if (item.userProfile != null) {
                    line.append(item.userProfile.getName() != null ? item.userProfile.getName() : item.userProfile.getJId());
                }
                String last = item.lastMessage != null ? item.lastMessage.getTextString() : null;
                if (!TextUtils.isEmpty(last)) {
                    line.append('\n').append(last);
                }
                if (item.unreadCount > 0) {
                    line.append("  (").append(item.unreadCount).append(')');
                }
                textOf(holder.itemView).setText(line);
                holder.itemView.setOnClickListener(v -> listener.onItemClicked(item));
                holder.itemView.setOnLongClickListener(v -> {
                    listener.onItemViewClicked(item, v);
                    return true;
                });
            }
        });
    }

    /** The row's text view: the root itself, or one added to the row's (placeholder) layout once. */
    private static TextView textOf(View root) {
        if (root instanceof TextView) {
            return (TextView) root;
        }
        View tagged = root.findViewWithTag("conversation_text");
        if (tagged instanceof TextView) {
            return (TextView) tagged;
        }
        TextView text = new TextView(root.getContext());
        text.setTag("conversation_text");
        int padding = (int) (16 * root.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        ((ViewGroup) root).addView(text);
        return text;
    }
}
