/*
 * Long-click handler for the received call row's container that forwards the captured CallChatItem
 * and pressed view to chatListener's onContentLongClick when a listener exists.
 */
package com.galtavik.happy.module.chat.content.adapter.call;

import android.view.View;

import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;

final class StatusReceivedContentLongClickListener implements View.OnLongClickListener {

    final StatusReceivedAdapter adapter;

    final CallChatItem item;

    StatusReceivedContentLongClickListener(StatusReceivedAdapter adapter, CallChatItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.chatListener != null) {
            adapter.chatListener.onContentLongClick(item, v);
            return true;
        }
        // Returns false only when nothing was forwarded, so the press stays unconsumed and the
        // container's click listener can still run when the finger lifts.
        return false;
    }
}
