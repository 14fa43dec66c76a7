package com.miraro.chatbot.protocol.message;

import com.miraro.chatbot.protocol.ChatPacket;

/** The user's verdict on one bot answer: "1" good, "2" bad. */
public final class FeedbackMessage extends ChatPacket {
    public FeedbackMessage(String good, String messageId) {
        super("feedback");
        put("good", good);
        put("messageId", messageId);
    }
}
