package com.galtavik.happy.module.chat.model;

/**
 * The user's chat screen: sends what the footer and the gift panel hand it (onChatModelAction),
 * and shows the input again when a panel closes.
 */
public interface ChatActionListener extends ChatSendGiftListener {
    void onChatModelAction(MessageModel model);

    void onPanelHidden();

    @Override
    default void sendGift(ChatRequest request) {
        onChatModelAction(request);
    }
}
