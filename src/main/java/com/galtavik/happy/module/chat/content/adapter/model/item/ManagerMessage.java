/*
 * Chat row carrying sticker data: an id, a url, a package name and whether the sticker is
 * animated.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class ManagerMessage extends ChatMessage {
    public String stickerId = null, stickerUrl = null;
    public boolean animated = false;
    public String packageName = null;
}
