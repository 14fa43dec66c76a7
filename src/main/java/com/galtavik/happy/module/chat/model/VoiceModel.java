package com.galtavik.happy.module.chat.model;

/**
 * A recorded voice message to send: its file and length (ms), its price in coins and whether it
 * uses one of the free messages.
 */
public class VoiceModel implements MessageModel {
    public String filePath;
    public long duration;
    public int price;
    public boolean useFreeMessage;

    @Override
    public int getType() {
        return 1;
    }
}
