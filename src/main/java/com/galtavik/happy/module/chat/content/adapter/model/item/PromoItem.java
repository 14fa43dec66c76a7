/*
 * Chat row that carries only a text string, set once through the constructor.
 */
package com.galtavik.happy.module.chat.content.adapter.model.item;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

public class PromoItem extends ChatMessage {
    public String text;

    public PromoItem(String text) {
        this.text = text;
    }
}
