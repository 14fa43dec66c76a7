package com.galtavik.happy.module.messages.converstions.data;

import com.galtavik.happy.module.messages.converstions.model.Conversation;

/**
 * Told by ConversationDataManager's thread watcher when a chat thread is added or changes (a
 * message arrived or was sent).
 */
public interface ConversationListener {
    void onThreadAdded(Conversation thread);

    void onThreadUpdated(Conversation thread);
}
