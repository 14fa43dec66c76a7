/*
 * Call row holding the call's duration, -1 until set, and its status.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class CallChatItem extends ChatMessage {
    /** Length of an answered call, -1 until set. */
    public long callDuration = -1;
    /** 0 answered (type 10), 1 and 2 not answered (types 11 and 12). */
    public int callStatus;

    public CallChatItem() {
    }
}
