package com.galtavik.happy.module.chat.model;

/**
 * A picture to send: its file, its price in coins and whether it uses one of the free messages.
 */
public class ImageModel implements MessageModel {
    public String filePath;
    public int price;
    public boolean useFreeMessage;

    @Override
    public int getType() {
        return 4;
    }
}
