/*
 * Chat row that adds nothing to the base model; its identity still comes from entity id and type.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class FreeMessageItem extends ChatMessage {

    public FreeMessageItem() {
        super();
    }
}
