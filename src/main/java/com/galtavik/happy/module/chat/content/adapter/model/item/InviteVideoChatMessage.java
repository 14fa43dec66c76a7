/*
 * Video-chat invitation row whose only extra field is a url.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class InviteVideoChatMessage extends ChatMessage {
    public InviteVideoChatMessage() {
    }
    public String url;
}
