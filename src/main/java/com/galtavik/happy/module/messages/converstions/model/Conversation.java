package com.galtavik.happy.module.messages.converstions.model;

import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;

import com.galtavik.happy.model.UserProfile;

/**
 * One row of the conversation list: a chat thread with its peer's profile, the last message and
 * the unread count. ConversationMapper.fillFromThread fills it from a core Thread; the thread's
 * entity ID is the peer's jid.
 */
public class Conversation {
    /** The peer of the thread (the own profile for the own thread). */
    public UserProfile userProfile;
    /** The thread's entity ID, which is the peer's jid. */
    public String entityId;
    public String jid;
    public int unreadCount;
    /** Coins the anchor still earns from the reward-SMS level; 0 when completed. */
    public int rewardIncome;
    public Message lastMessage;
    /** Time of the last message, or of the thread's creation when it has none (millis). */
    public long lastActiveTime;
    private Thread thread;

    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public String getJid() {
        return jid;
    }

    public long getId() {
        return thread != null && thread.getId() != null ? thread.getId() : -1;
    }
}
