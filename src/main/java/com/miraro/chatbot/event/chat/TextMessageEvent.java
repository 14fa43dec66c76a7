package com.miraro.chatbot.event.chat;

import com.miraro.chatbot.protocol.ChatPacket;

/** A message to the agent conversation: text (msgType "0") or an uploaded image's URL ("1"). */
public final class TextMessageEvent extends ChatPacket {
    public TextMessageEvent(String msg, String msgType) {
        super("text");
        put("msg", msg);
        put("msgType", msgType);
    }
}
