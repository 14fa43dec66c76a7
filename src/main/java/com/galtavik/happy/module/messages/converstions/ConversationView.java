/*
 * Contract for conversation screens: a full reload, merging of one incoming conversation, and
 * access to the list adapter.
 */
package com.galtavik.happy.module.messages.converstions;

import com.galtavik.happy.module.messages.converstions.model.Conversation;
import com.galtavik.happy.ui.widgets.adapter.multitype.MultiTypeAdapter;

public interface ConversationView {
    void refresh();
    void onConversationAdded(Conversation conversation);
    MultiTypeAdapter getAdapter();

}
