/*
 * Short-video row that adds a flagged boolean, an int level and an expire time starting at -1.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ImageItemModel;

public class ShortVideoMessage extends ImageItemModel {
    /** A private video: the receiver pays payPrice coins to see it. */
    public boolean needPay;
    public int payPrice;
    private long expireTime = -1;
    public boolean flagged;
    public int level;

    public ShortVideoMessage() {

    }

}
