/*
 * Chat row that adds no fields and relies on the base entity id, type and state.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class SystemMessage extends ChatMessage {

    public SystemMessage() {
        super();
    }
}
