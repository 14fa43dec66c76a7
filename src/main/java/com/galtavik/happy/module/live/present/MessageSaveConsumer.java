/*
 * Once the chat thread is available, copies it into the presenter's existing conversation, then
 * makes the presenter a chat listener and the focused conversation.
 * BasePresenter.unregisterChatListener undoes both.
 */
package com.galtavik.happy.module.live.present;

import co.weldania.core.dao.Thread;

import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.messages.converstions.data.ConversationMapper;

import io.reactivex.functions.Consumer;

public final class MessageSaveConsumer implements Consumer {

    final BasePresenter view;

    public MessageSaveConsumer(BasePresenter view) {
        this.view = view;
    }

    @Override
    public final void accept(Object data) throws Exception {
        ConversationMapper.fillFromThread((Thread) data, view.conversation);
        ChatManager.getInstance().getMessageDispatcher().addListener(view);
        ChatManager.getInstance().focusedMessage = view.conversation;
    }

}
