/*
 * Base row model for the chat list. An item's identity is its entity id plus its message type. The
 * stored Message can be attached directly, or looked up by that id when it is not attached.
 */
package com.galtavik.happy.module.chat.content.adapter.model;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.MessageDao;

public class ChatMessage {
    public String entityId = null;
    public MessageType type = MessageType.Nil;
    public MessageState state = MessageState.Nil;

    public String text = null;
    private boolean hidden = false;
    private boolean pending = false;
    public long createTime = -1;
    public long updateTime = -1;
    /** The message's date (millis); sortTimestamp orders the list and starts equal to it. */
    public long timestamp = -1;
    public long sortTimestamp = -1;
    /** The message came with a history sync from the server rather than live. */
    public boolean syncFromServer = false;
    /** A voice or media message was played (stored in the message). */
    public boolean played = false;
    /** The message was sent from this screen just now. */
    public boolean justSent = false;

    public boolean showTime = false;
    public boolean showName = false;

    public Message message = null;

    public ChatMessage() {
    }

    // Falls back to loading the stored message by its entity id when none is attached.
    public final String getId() {
        return entityId;
    }

    public final Message getMessage() {
        // The fetched result is not saved into message, so every call without an attached message
        // repeats the lookup. With no entity id either, null is returned.
        if (null == message && null != entityId) {
            return DaoCore.fetchEntityWithProperty(Message.class, MessageDao.Properties.EntityID, entityId);
        }
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a TextMessage never equals a plain
        // ChatMessage, even with the same id and type.
        if (o == null || getClass() != o.getClass()) return false;

        ChatMessage that = (ChatMessage) o;

        if (entityId != null ? !entityId.equals(that.entityId) : that.entityId != null)
            return false;
        return !(type != that.type);

    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal items always get equal hashes;
        // a null id contributes 0.
        int result = entityId != null ? entityId.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }
}
