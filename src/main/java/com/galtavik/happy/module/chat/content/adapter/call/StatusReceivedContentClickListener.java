/*
 * Click handler for the received call row's container. It hands the captured CallChatItem and the
 * clicked view to chatListener's onContentClick, and does nothing when no listener is set.
 */
package com.galtavik.happy.module.chat.content.adapter.call;

import android.view.View;

import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;

final class StatusReceivedContentClickListener implements View.OnClickListener {

    final StatusReceivedAdapter adapter;

    final CallChatItem item;

    StatusReceivedContentClickListener(StatusReceivedAdapter adapter, CallChatItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.chatListener != null) {
            adapter.chatListener.onContentClick(item, v);
        }
    }
}
