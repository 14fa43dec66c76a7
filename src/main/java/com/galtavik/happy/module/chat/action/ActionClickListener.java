/*
 * Handles a click on one popup row: it performs the action at its bound position on ChatManager's
 * current conversation and the adapter's message, then dismisses the popup.
 */
package com.galtavik.happy.module.chat.action;

import android.view.View;

import com.galtavik.happy.module.chat.message.ChatManager;

final class ActionClickListener implements View.OnClickListener {

    final ActionPopup.ActionAdapter adapter;
    final int position;

    ActionClickListener(ActionPopup.ActionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MessageAction action = adapter.items.get(position);
        action.perform(ChatManager.getInstance().currentConversation, adapter.message);
        adapter.popup.dismiss();
    }
}
