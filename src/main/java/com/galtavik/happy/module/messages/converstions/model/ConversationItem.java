package com.galtavik.happy.module.messages.converstions.model;

import com.galtavik.happy.module.api.protocol.nano.VeegoProto;

/**
 * One row of the friend lists: the friend's card, whether the friend is online and the count the
 * server gave for the friend.
 */
public class ConversationItem {
    public VeegoProto.VeegoCard card;
    public boolean online;
    public int count;
}
