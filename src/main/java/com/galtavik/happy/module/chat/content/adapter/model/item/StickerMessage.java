/*
 * Chat row with a link, a title and a description, held as plain strings.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class StickerMessage extends ChatMessage {
    public String stickerUrl;
    /** The sticker material's name (the text holds its id). */
    public String resId;
    public String link, title, description;
}
