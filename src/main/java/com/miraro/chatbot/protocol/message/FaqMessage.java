package com.miraro.chatbot.protocol.message;

import com.miraro.chatbot.protocol.ChatPacket;

/** A question to the bot: text (msgType "0") or an uploaded image's URL ("1"). */
public final class FaqMessage extends ChatPacket {
    public FaqMessage(String msg, String msgType) {
        super("faq");
        put("msg", msg);
        put("msgType", msgType);
    }
}
