package com.miraro.chatbot.event.chat;

import com.miraro.chatbot.protocol.ChatPacket;

/**
 * The user left the chat: reason 1 from the bot chat (istransfer "1", or "2" when the last service
 * message had been handed to an agent), 2 from the agent conversation.
 */
public final class BotLogoffEvent extends ChatPacket {
    public BotLogoffEvent(int reason, String istransfer) {
        super("logoff");
        put("reason", Integer.toString(reason));
        put("istransfer", istransfer);
    }
}
