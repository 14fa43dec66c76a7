package com.galtavik.happy.module.chat.message;

import co.weldania.core.dao.Message;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Performs the same load as MessageLoader.loadMessages but never marks pending sends as failed.
 */
public final class MessageLoader$1 implements ObservableOnSubscribe<List<ChatMessage>> {
    final MessageLoader loader;

    public MessageLoader$1(final MessageLoader loader, final Message message, final co.weldania.core.dao.Thread thread) {
        this.loader = loader;
        this.message = message;
        this.thread = thread;
    }

    final Message message;
    final co.weldania.core.dao.Thread thread;

    @Override
    public final void subscribe(final ObservableEmitter<List<ChatMessage>> emitter) {
        try {
            // Requests a batch of 30 messages anchored at message. Any exception below emits an
            // empty list and completes instead of failing the stream.
            final List<Message> messages = (List) co.weldania.core.ChatSdk.threadManager().loadMoreMessagesForThread(message, 30, thread).blockingGet();
            final ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
            final Iterator<Message> iterator = messages.iterator();
            while (iterator.hasNext()) {
                chatMessages.add(ChatItemFactory.createItem(iterator.next()));
            }
            // Sorts oldest first by message date.
            Collections.sort(chatMessages, new MessageLoader$5(this.loader));
            emitter.onNext(chatMessages);
            emitter.onComplete();
        }
        catch (Exception ex) {
            ex.printStackTrace();
            emitter.onNext(new ArrayList<ChatMessage>());
            emitter.onComplete();
        }
    }
}
