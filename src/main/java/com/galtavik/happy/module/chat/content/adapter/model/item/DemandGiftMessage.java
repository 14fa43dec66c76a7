/*
 * Chat row describing a downloadable asset by url, size and md5, with a local path, thumbnail,
 * file name and a playing flag.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class DemandGiftMessage extends ChatMessage {
    public String giftId;
    public int giftPrice;
    /** The request was answered with the gift. */
    public boolean replied;
    /** How many of the gift are asked for. */
    public int giftCount;
    /** The gift's title, icon and animation, filled from the prop list. */
    public String name;
    public String icon;
    public String animation;

    public String url;
    public String link;
    public int size;
    public String md5;
    public String localPath, thumbnail;
    public boolean playing;
    public String fileName;
}
