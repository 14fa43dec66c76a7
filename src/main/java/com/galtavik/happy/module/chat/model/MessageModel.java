package com.galtavik.happy.module.chat.model;

/**
 * Something the chat screen is asked to send. getType tells what: 0 text, 1 voice, 2 sticker,
 * 3 gift, 4 image, 6 short video.
 */
public interface MessageModel {
    int getType();
}
