/*
 * Text row extended with a pay type and a JSON payment payload; the class is final and cannot be
 * subclassed.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

public final class BiTrackedChatItem extends TextMessage {

    public String payType = null;
    public String payInfoJson = null;

    public BiTrackedChatItem() {
        super();
    }

    @Override
    public final String toString() {
        return "PayInfoMessage{" +
                "payType='" + payType + '\'' +
                ", payInfoJson='" + payInfoJson + '\'' +
                "\n super = " + super.toString() +
                '}';
    }
}
