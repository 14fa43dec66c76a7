/*
 * Chat row with a link, a title and a description, held as plain strings.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class StickerMessage extends ChatMessage {
    public String link, title, description;
}
