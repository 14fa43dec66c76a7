package com.galtavik.happy.module.chat.model;

/**
 * A paid (private) picture or video to unlock: the message, its sender, the chat partner, the
 * price in coins, the kind (category, e.g. "private_img") and the media's url.
 */
public class UnlockMessageModel {
    public final String messageId;
    public final String senderJid;
    public final String targetJid;
    public final int price;
    public final String category;
    public final String url;

    public UnlockMessageModel(String messageId, String senderJid, String targetJid, int price, String category, String url) {
        this.messageId = messageId;
        this.senderJid = senderJid;
        this.targetJid = targetJid;
        this.price = price;
        this.category = category;
        this.url = url;
    }
}
