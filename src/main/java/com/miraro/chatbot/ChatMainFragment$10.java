/*
 * Runnable that appends one entry to the fragment's bot message list with flag 0, the same flag
 * sendMessage uses for the user's own text, using the name, player id and data captured at
 * construction.
 */
package com.miraro.chatbot;

import java.util.Map;

public final class ChatMainFragment$10 implements Runnable {
    final ChatMainFragment fragment;
    final String name;
    final String playerId;
    final Map data;

    public ChatMainFragment$10(ChatMainFragment fragment, String name, String playerId, Map data) {
        this.fragment = fragment;
        this.name = name;
        this.playerId = playerId;
        this.data = data;
    }

    @Override
    public final void run() {
        fragment.addMessageEntry(name, playerId, data, 0);
    }
}
