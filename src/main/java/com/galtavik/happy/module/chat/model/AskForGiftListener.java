package com.galtavik.happy.module.chat.model;

/**
 * A gift-panel listener that asks the peer for the chosen gift (the anchor's chat) instead of
 * sending it.
 */
public interface AskForGiftListener extends SendGiftListener {
    void onAskForGift(MessageModel request);

    @Override
    default void sendGift(ChatRequest request) {
        onAskForGift(request);
    }
}
