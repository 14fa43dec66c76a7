/*
 * Tells which side of the conversation a message type belongs to; DirectionNone covers rows such
 * as dividers and loaders.
 */
package com.galtavik.happy.module.chat.content.adapter.model;

public enum MessageDirection {
    DirectionSend,
    DirectionReceive,
    DirectionNone
}
