/*
 * Loads one page of up to 30 SDK messages for a thread, converts each through
 * ChatItemFactory.createItem, and emits them as one list sorted oldest first. loadMessages also
 * marks the given user's messages that are still sending as failed, then writes the page back to
 * the database in the background. MessageBatchSource does the same load and sort without that
 * step. Both turn a load failure into an empty list, so a subscriber sees one onNext followed by
 * onComplete either way.
 */
package com.galtavik.happy.module.chat.message;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageState;
import com.galtavik.happy.support.rx.ErrorConsumer;
import com.galtavik.happy.support.rx.RxHelper;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class MessageLoader {
    /**
     * The message argument is the anchor handed to loadMoreMessagesForThread, and userId selects
     * whose stuck messages get marked failed. Nothing is loaded until the returned Observable is
     * subscribed.
     */
    public final Observable<List<ChatMessage>> loadMessages(final Message message, final co.weldania.core.dao.Thread thread, final String userId) {
        return Observable.create(new ObservableOnSubscribe<List<ChatMessage>>() {
            @Override
            public final void subscribe(final ObservableEmitter<List<ChatMessage>> emitter) {
                try {
                    // blockingGet holds whichever thread subscribed until the SDK returns the
                    // page.
                    final List<Message> messages = (List) co.weldania.core.ChatSdk.threadManager().loadMoreMessagesForThread(message, 30, thread).blockingGet();
                    final ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
                    final Iterator<Message> iterator = messages.iterator();
                    while (iterator.hasNext()) {
                        chatMessages.add(ChatItemFactory.createItem(iterator.next()));
                    }
                    // This runs after every item is built, because it reads the state createItem
                    // assigned. It also runs before sorting and changes items in place, so the
                    // emitted list already shows SendFailed.
                    markSendingAsFailed(messages, chatMessages, userId);
                    // Sorting happens last, so the emitted order depends only on message dates and
                    // not on the order the SDK returned.
                    Collections.sort(chatMessages, new MessageDateComparator(MessageLoader.this));
                    emitter.onNext(chatMessages);
                    emitter.onComplete();
                }
                catch (Exception ex) {
                    // Any failure in loading, converting or marking is printed and replaced by an
                    // empty list. Subscribers therefore never receive onError from this source.
                    ex.printStackTrace();
                    emitter.onNext(new ArrayList<ChatMessage>());
                    emitter.onComplete();
                }
            }
        });
    }

    // Messages of the given user that are still sending are marked as failed and saved.
    private void markSendingAsFailed(final List<Message> messages, final List<ChatMessage> chatMessages, final String userId) {
        // Does nothing for a null or empty page or a null userId.
        if (messages == null || messages.size() <= 0 || userId == null) {
            return;
        }
        boolean changed = false;
        for (final ChatMessage chatMessage : chatMessages) {
            // Only items whose backing message was sent by userId and whose state is still Sending
            // are changed. Items from other senders stay as they are.
            if (chatMessage != null && chatMessage.getMessage() != null && chatMessage.getMessage().getSender() != null && userId.equals(chatMessage.getMessage().getSender().getEntityID()) && chatMessage.state == MessageState.Sending) {
                chatMessage.state = MessageState.SendFailed;
                // MessageParser maps status 3 back to SendFailed for sent messages, so the change
                // is kept when the row is read again.
                chatMessage.getMessage().setStatus(3);
                changed = true;
            }
        }
        // The save runs only if at least one item changed, and it covers every message in the
        // page, not just the changed ones. Completion goes to SaveDoneAction and errors go to
        // ErrorConsumer.
        if (changed) {
            RxHelper.subscribe(io.reactivex.Completable.create(new SaveMessagesOnSubscribe(this, messages)), new SaveDoneAction(this), new ErrorConsumer());
        }
    }

    /**
     * Performs the same page load, conversion and date sort as loadMessages, but with no check for
     * messages stuck in sending and no database write.
     */
    public static final class MessageBatchSource implements ObservableOnSubscribe<List<ChatMessage>> {
        final MessageLoader loader;

        public MessageBatchSource(final MessageLoader loader, final Message message, final co.weldania.core.dao.Thread thread) {
            this.loader = loader;
            this.message = message;
            this.thread = thread;
        }

        final Message message;
        final co.weldania.core.dao.Thread thread;

        @Override
        public final void subscribe(final ObservableEmitter<List<ChatMessage>> emitter) {
            try {
                final List<Message> messages = (List) co.weldania.core.ChatSdk.threadManager().loadMoreMessagesForThread(message, 30, thread).blockingGet();
                final ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
                final Iterator<Message> iterator = messages.iterator();
                while (iterator.hasNext()) {
                    chatMessages.add(ChatItemFactory.createItem(iterator.next()));
                }
                Collections.sort(chatMessages, new MessageDateComparator(this.loader));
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

    /**
     * Writes every message in the list back to the database, unchanged ones included, one update per
     * message, then completes.
     */
    static final class SaveMessagesOnSubscribe implements CompletableOnSubscribe {
        final MessageLoader loader;

        SaveMessagesOnSubscribe(final MessageLoader loader, final List messages) {
            this.loader = loader;
            this.messages = messages;
        }

        final List messages;

        @Override
        public final void subscribe(final CompletableEmitter emitter) throws Exception {
            // An exception from updateEntity leaves subscribe before onComplete, and
            // Completable.create reports it as an error, so the remaining messages are not
            // written.
            final Iterator<Message> iterator = (Iterator<Message>)this.messages.iterator();
            while (iterator.hasNext()) {
                DaoCore.updateEntity(iterator.next());
            }
            emitter.onComplete();
        }
    }

    /**
     * This is the completion callback for the background save, and it does nothing, so a
     * successful save has no further effect.
     */
    static final class SaveDoneAction implements Action {
        final MessageLoader loader;

        SaveDoneAction(final MessageLoader loader) {
            this.loader = loader;
        }

        @Override
        public final void run() throws Exception {
        }
    }

    /**
     * Orders items by their backing message date, oldest first. With first at 1000 ms and second
     * at 2000 ms, diff is 1000, giving -1, so first sorts ahead. Equal dates return 0, and
     * Collections.sort is stable, so such items keep their loaded order. Every item needs a
     * message with a date, or compare throws.
     */
    static final class MessageDateComparator implements Comparator<ChatMessage> {
        final MessageLoader loader;

        MessageDateComparator(final MessageLoader loader) {
            this.loader = loader;
        }

        @Override
        public final int compare(final ChatMessage first, final ChatMessage second) {
            final long diff = second.getMessage().getDate().getMillis() - first.getMessage().getDate().getMillis();
            if (diff > 0L) {
                return -1;
            }
            if (diff < 0L) {
                return 1;
            }
            return 0;
        }
    }
}
