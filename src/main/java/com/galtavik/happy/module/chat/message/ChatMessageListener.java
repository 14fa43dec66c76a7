/*
 * Callback contract for delete and copy actions on a chat message, and for a message paired with
 * its thread.
 */
package com.galtavik.happy.module.chat.message;

import co.weldania.core.dao.Thread;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public interface ChatMessageListener {
    void onMessageDelete(ChatMessage message);

    void onMessageCopy(ChatMessage message);

    void onThreadMessage(Thread thread, ChatMessage message);
}
