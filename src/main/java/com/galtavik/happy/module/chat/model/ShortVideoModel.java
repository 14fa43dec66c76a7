package com.galtavik.happy.module.chat.model;

/**
 * A short video to send: the video and its thumbnail file, its price in coins and whether it uses
 * one of the free messages.
 */
public class ShortVideoModel implements MessageModel {
    public String videoPath;
    public String thumbPath;
    public int price;
    public boolean useFreeMessage;

    @Override
    public int getType() {
        return 6;
    }
}
