/*
 * Long-click handler for the sent card's container that passes the captured message and the
 * pressed view to the adapter's chatListener, if one is set.
 */
package com.galtavik.happy.module.chat.content.adapter.usercard;

import android.view.View;

import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;

final class SentContentLongClickListener implements View.OnLongClickListener {

    final UserCardSentAdapter adapter;

    final TextMessage item;

    SentContentLongClickListener(UserCardSentAdapter adapter, TextMessage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.chatListener != null) {
            adapter.chatListener.onContentLongClick(item, v);
        }
        // Returning true reports the long press as consumed, so the container's ordinary click
        // does not follow when the finger lifts.
        return true;
    }
}
