/*
 * Long-click handler for the sent call row's container that passes the captured CallChatItem and
 * the pressed view to chatListener when the adapter has one.
 */
package com.galtavik.happy.module.chat.content.adapter.call;

import android.view.View;

import com.galtavik.happy.module.chat.content.adapter.model.item.CallChatItem;

final class StatusSentContentLongClickListener implements View.OnLongClickListener {

    final StatusSentAdapter adapter;

    final CallChatItem item;

    StatusSentContentLongClickListener(StatusSentAdapter adapter, CallChatItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (adapter.chatListener != null) {
            adapter.chatListener.onContentLongClick(item, v);
        }
        // Returns false in every case, so the long press counts as not consumed even after
        // chatListener has handled it.
        return false;
    }
}
