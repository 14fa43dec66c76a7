/*
 * Image row that adds a starred flag and an int index to the shared media fields.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ImageItemModel;

public class ImageMessage extends ImageItemModel {
    /** A private picture: the receiver pays payPrice coins to see it. */
    public boolean needPay;
    public int payPrice;
    public boolean starred;
    public int index;

    public ImageMessage() {
    }

}
