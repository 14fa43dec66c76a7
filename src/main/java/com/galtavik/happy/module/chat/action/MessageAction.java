/*
 * Base for a labelled message action: the label is fixed at construction, and subclasses define
 * perform on a conversation and message.
 */
package com.galtavik.happy.module.chat.action;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.messages.converstions.model.Conversation;

public abstract class MessageAction {

    protected String label = null;

    public final String getLabel() {
        return label;
    }

    public MessageAction(String label) {
        this.label = label;
    }

    public abstract void perform(Conversation thread, ChatMessage message);

}
