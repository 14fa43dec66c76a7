package com.galtavik.happy.module.chat.model;

/**
 * A gift-panel listener that sends gifts itself (the user's chat); it is told when a gift cannot
 * be sent for want of coins, before the recharge panel opens.
 */
public interface ChatSendGiftListener extends SendGiftListener {
    void onInsufficientCoins();
}
