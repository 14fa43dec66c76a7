/*
 * Gift row with media fields (url, duration, md5, cover, name, downloaded flag, local path) and a
 * second text with its translation, whose state starts at NoTranslate.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class GiftMessage extends ChatMessage {
    public String giftId;
    public int giftPrice;
    public boolean vip;
    /** Sent in answer to a demand-gift request. */
    public boolean askFor;
    public String giftSource;
    public String sid;
    /** The gift's icon and animation, filled from the prop list (LiveUtils.fillGiftMessage). */
    public String icon;
    public String animation;

    public String url;
    public String link;
    public int duration;
    public String md5;
    public String cover;
    public String name;
    public boolean downloaded;
    public String path;
    public String text2;
    public boolean translated;
    public String translation = null;
    public TranslateState translateState = TranslateState.NoTranslate;
    public GiftMessage() {
    }
}
