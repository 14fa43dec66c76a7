package com.galtavik.happy.module.chat.message;

import co.weldania.core.dao.Message;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageState;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Builds chat items from stored messages of a thread, sorted oldest first.
 */
public final class MessageLoader {
    /**
     * Requests a batch of 30 messages anchored at message. Any failure emits an empty list and
     * completes, so subscribers never see an error.
     */
    public final Observable<List<ChatMessage>> loadMessages(final Message message, final co.weldania.core.dao.Thread thread, final String userId) {
        return Observable.create(new ObservableOnSubscribe<List<ChatMessage>>() {
            @Override
            public final void subscribe(final ObservableEmitter<List<ChatMessage>> emitter) {
                try {
                    final List<Message> messages = (List) co.weldania.core.ChatSdk.threadManager().loadMoreMessagesForThread(message, 30, thread).blockingGet();
                    final ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
                    final Iterator<Message> iterator = messages.iterator();
                    while (iterator.hasNext()) {
                        chatMessages.add(ChatItemFactory.createItem(iterator.next()));
                    }
                    // A message of this user still in Sending when history loads is shown as
                    // SendFailed and saved that way.
                    markSendingAsFailed(messages, chatMessages, userId);
                    Collections.sort(chatMessages, new MessageLoader$5(MessageLoader.this));
                    emitter.onNext(chatMessages);
                    emitter.onComplete();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    emitter.onNext(new ArrayList<ChatMessage>());
                    emitter.onComplete();
                }
            }
        });
    }

    // Messages of the given user that are still sending are marked as failed and saved.
    private void markSendingAsFailed(final List<Message> messages, final List<ChatMessage> chatMessages, final String userId) {
        // A null userId or an empty list marks nothing.
        if (messages == null || messages.size() <= 0 || userId == null) {
            return;
        }
        boolean changed = false;
        for (final ChatMessage chatMessage : chatMessages) {
            if (chatMessage != null && chatMessage.getMessage() != null && chatMessage.getMessage().getSender() != null && userId.equals(chatMessage.getMessage().getSender().getEntityID()) && chatMessage.state == MessageState.Sending) {
                chatMessage.state = MessageState.SendFailed;
                // Status 3 is the value MessageParser maps to SendFailed, so a later reload also
                // shows the send as failed.
                chatMessage.getMessage().setStatus(3);
                changed = true;
            }
        }
        if (changed) {
            // The save runs only when at least one item changed. It writes the whole loaded list,
            // not just the changed messages.
            RxHelper.subscribe(io.reactivex.Completable.create(new MessageLoader$3(this, messages)), new MessageLoader$4(this), new ErrorConsumer());
        }
    }
}
