package com.galtavik.happy.module.chat.model;

/**
 * Takes the gifts chosen in the chat's gift panel.
 */
public interface SendGiftListener {
    void sendGift(ChatRequest request);
}
