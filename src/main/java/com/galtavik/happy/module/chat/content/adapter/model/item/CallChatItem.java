/*
 * Call row holding a duration in milliseconds, -1 until set, and a count.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class CallChatItem extends ChatMessage {
    public long durationMillis = -1;
    public int count;

    public CallChatItem() {
    }
}
