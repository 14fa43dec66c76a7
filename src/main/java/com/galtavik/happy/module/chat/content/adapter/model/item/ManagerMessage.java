/*
 * Manager (official) message: text, title, the action a tap runs and whether it pops up.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class ManagerMessage extends ChatMessage {
    public String title = null;
    /** What a tap on the message does. */
    public String action = null;
    /** Shown as a pop-up dialog as well. */
    public boolean visible = false;
}
