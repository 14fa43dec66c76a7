/*
 * Invitation row with a name, avatar, title and subtitle, all null until filled.
 * TextMessageAdapter binds this type.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class LiveInviteMessage extends ChatMessage {
    public String jid = null;
    public String liveId = null;
    public String sid = null;
    public String name = null;
    public String avatar = null;
    public String title = null;
    public String subtitle = null;

}
