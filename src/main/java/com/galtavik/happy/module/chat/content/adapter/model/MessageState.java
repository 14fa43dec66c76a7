/*
 * Delivery lifecycle of a message: sending, then failure, success or read, plus the received case.
 */
package com.galtavik.happy.module.chat.content.adapter.model;

public enum MessageState {
    Nil,
    Sending,
    SendFailed,
    SendSuccess,
    SendUserRead,
    ReceiveSuccess
}
