package com.galtavik.happy.module.messages.converstions.data;

import android.text.TextUtils;

import co.weldania.core.DatabaseManager;
import co.weldania.core.dao.Message;
import co.weldania.core.dao.Thread;
import co.weldania.core.dao.User;

import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.module.messages.converstions.model.HeaderItem;
import com.galtavik.happy.module.messages.converstions.model.VideoHistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Builds Conversation rows from core threads and orders them: the own thread first, then the
 * most recently active.
 */
public final class ConversationMapper {

    /** Friend-action messages (type 400) are not shown and do not count as unread. */
    private static final int TYPE_FRIEND_ACTION = 400;

    private static final Comparator<Conversation> BY_ACTIVE = new Comparator<Conversation>() {
        @Override
        public int compare(Conversation a, Conversation b) {
            String myJid = co.weldania.core.a_2.a().c();
            boolean ownA = TextUtils.equals(a.entityId, myJid);
            boolean ownB = TextUtils.equals(b.entityId, myJid);
            if (ownA != ownB) {
                return ownA ? -1 : 1;
            }
            return Long.compare(b.lastActiveTime, a.lastActiveTime);
        }
    };

    private ConversationMapper() {
    }

    public static Conversation fromThread(Thread thread) {
        Conversation conversation = new Conversation();
        fillFromThread(thread, conversation);
        return conversation;
    }

    /**
     * Copies the thread into the conversation: its ids, the peer's profile, the last message, the
     * last activity time and the count of unread messages from the peer.
     */
    public static void fillFromThread(Thread thread, Conversation conversation) {
        if (thread == null || conversation == null) {
            return;
        }
        conversation.setThread(thread);
        conversation.entityId = thread.getEntityID();
        conversation.jid = thread.getEntityID();
        conversation.userProfile = findPeerProfile(thread);
        thread.resetMessages();
        Message last = null;
        int unread = 0;
        for (Message message : thread.getMessages()) {
            Integer type = message.getType();
            if (type != null && type == TYPE_FRIEND_ACTION) {
                continue;
            }
            if (last == null || time(message) >= time(last)) {
                last = message;
            }
            User sender = message.getSender();
            if (!Boolean.TRUE.equals(message.getIsRead()) && (sender == null || !sender.isMe())) {
                unread++;
            }
        }
        conversation.lastMessage = last;
        conversation.unreadCount = unread;
        if (last != null) {
            conversation.lastActiveTime = time(last);
        } else if (thread.getCreationDate() != null) {
            conversation.lastActiveTime = thread.getCreationDate().getTime();
        }
    }

    private static long time(Message message) {
        return message.getDate() != null ? message.getDate().getMillis() : 0;
    }

    /** The profile of the thread's peer (its entity ID is the peer's jid), or null if unknown. */
    public static UserProfile findPeerProfile(Thread thread) {
        if (thread == null || TextUtils.isEmpty(thread.getEntityID())) {
            return null;
        }
        User user = DatabaseManager.a(thread.getEntityID());
        if (user == null) {
            return null;
        }
        return new UserProfile().covert(user);
    }

    /** Sorts a list of conversations: own thread first, then the most recently active. */
    public static void sortByActive(List list) {
        if (list == null) {
            return;
        }
        Collections.sort((List<Conversation>) list, BY_ACTIVE);
    }

    /**
     * Re-orders the conversation rows of a mixed row list among the places they hold; header,
     * history and ad rows stay where they are.
     */
    public static void sortConversations(List items) {
        if (items == null) {
            return;
        }
        List<Integer> slots = new ArrayList<>();
        List<Conversation> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Conversation && !(item instanceof HeaderItem) && !(item instanceof VideoHistoryItem)) {
                slots.add(i);
                rows.add((Conversation) item);
            }
        }
        Collections.sort(rows, BY_ACTIVE);
        for (int i = 0; i < slots.size(); i++) {
            items.set(slots.get(i), rows.get(i));
        }
    }
}
