/*
 * Chat row with no data beyond the base fields, all left at their defaults.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class EmptyMessage extends ChatMessage {
    public EmptyMessage() {
    }
}
