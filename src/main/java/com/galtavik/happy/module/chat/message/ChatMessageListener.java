/*
 * Told by MessageDispatcher (and the actions) about chat messages: one added to a thread, one
 * changed (sent, failed, translated) and one removed.
 */
package com.galtavik.happy.module.chat.message;

import co.weldania.core.dao.Thread;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public interface ChatMessageListener {
    void onMessageAdded(Thread thread, ChatMessage message);

    void onMessageChanged(ChatMessage message);

    void onMessageRemoved(ChatMessage message);
}
