/*
 * Long-click handler for the received card's content text that forwards the captured message and
 * the pressed view to the adapter's chatListener when it is not null.
 */
package com.galtavik.happy.module.chat.content.adapter.usercard;

import android.view.View;

import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;

final class ReceivedContentLongClickListener implements View.OnLongClickListener {

    final UserCardReceivedAdapter adapter;

    final TextMessage item;

    ReceivedContentLongClickListener(UserCardReceivedAdapter adapter, TextMessage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.chatListener != null) {
            adapter.chatListener.onContentLongClick(item, v);
        }
        // Always returns false, so the long press is reported as not consumed whether or not
        // chatListener ran.
        return false;
    }
}
