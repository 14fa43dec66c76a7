/*
 * Callbacks raised by a chat message list for a tap on a message item, and for a tap or long press
 * on its content view.
 */
package com.galtavik.happy.module.chat;

import android.view.View;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public interface MessageItemListener {
    void onItemClick(ChatMessage msg);

    void onContentClick(ChatMessage msg, View view);

    void onContentLongClick(ChatMessage msg, View view);
}
