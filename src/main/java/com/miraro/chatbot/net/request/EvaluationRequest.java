package com.miraro.chatbot.net.request;

import com.miraro.chatbot.protocol.ChatPacket;

/** The user's rating of the conversation, in stars, with the option chosen (0 for none). */
public final class EvaluationRequest extends ChatPacket {
    public EvaluationRequest(int rating, int optionId) {
        super("evaluation");
        put("rating", Integer.toString(rating));
        put("optionId", Integer.toString(optionId));
    }
}
