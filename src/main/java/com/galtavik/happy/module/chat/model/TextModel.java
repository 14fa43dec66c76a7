package com.galtavik.happy.module.chat.model;

/**
 * A text to send, with its price in coins and whether it uses one of the free messages.
 */
public class TextModel implements MessageModel {
    public String text;
    public int price;
    public boolean useFreeMessage;

    @Override
    public int getType() {
        return 0;
    }
}
