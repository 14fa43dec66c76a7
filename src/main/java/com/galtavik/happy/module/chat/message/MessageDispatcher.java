/*
 * Turns chat SDK message-added events into ChatMessage items and passes each one to every
 * registered listener. It then starts translation for received text and hands tracked items to
 * BiTracker. The constructor subscribes once to the SDK event stream. Each event that passes the
 * two ChatEvent.a filters, the null checks and the type checks is converted by
 * ChatItemFactory.createItem and dispatched. The callback iterates the shared listener list on
 * every event.
 */
package com.galtavik.happy.module.chat.message;

import android.text.TextUtils;

import co.weldania.core.dao.Message;
import co.weldania.core.events.EventType;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.bi.BiTracker;
import com.galtavik.happy.module.chat.content.adapter.model.ChatMessage;
import com.galtavik.happy.module.chat.content.adapter.model.MessageType;
import com.galtavik.happy.module.chat.content.adapter.model.item.BiTrackedChatItem;
import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.support.rx.RxHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class MessageDispatcher {
    /**
     * Listeners are notified in the order they were added. Duplicates are allowed, so a listener
     * added twice is called twice, and removeListener drops only its first copy.
     */
    public List<ChatMessageListener> listeners;

    public MessageDispatcher() {
        this.listeners = new ArrayList<ChatMessageListener>();
        // Every event passes two ChatEvent.a filters before reaching the consumer below. One is
        // built from EventType.MessageAdded and the other from a bitwise OR of two flag constants.
        co.weldania.core.ChatSdk.events().sourceOnMain().filter(co.weldania.core.events.ChatEvent.a(EventType.MessageAdded)).filter(co.weldania.core.events.ChatEvent.a(co.weldania.core.c.b_2.f | co.weldania.core.c.b_2.d)).subscribe(new Consumer() {
            @Override
            public final void accept(final Object o) throws Exception {
                final co.weldania.core.events.ChatEvent chatEvent = (co.weldania.core.events.ChatEvent) o;
                // Exceptions thrown while building or dispatching an item are caught and printed
                // here. This keeps them off the stream's error path, so one bad message does not
                // end the subscription.
                try {
                // Events with no thread or no message are dropped without notifying anyone, and so
                // are messages of type 400.
                if (chatEvent != null && chatEvent.thread != null && chatEvent.message != null && chatEvent.message.getType().intValue() != 400) {
                    // Messages that are both sent by me and mirrored, or neither, skip the check
                    // below and go straight to dispatch. A received, non-mirrored message from
                    // another user is one such case.
                    final boolean mirrored = ChatItemFactory.isSyncFromServer(chatEvent.message);
                    // when exactly one of "sent by me" and "mirrored" holds, only call records are dispatched
                    if ((chatEvent.message.getSender().isMe() || mirrored) && (!chatEvent.message.getSender().isMe() || !mirrored)) {
                        final Message message = chatEvent.message;
                        boolean isCall;
                        // These are the same codes that MessageParser fills into a CallChatItem.
                        if (message.getType().intValue() == 10 || message.getType().intValue() == 11 || message.getType().intValue() == 12) {
                            isCall = true;
                        }
                        else {
                            isCall = false;
                        }
                        if (!isCall) {
                            return;
                        }
                    }
                    final ChatMessage chatItem = ChatItemFactory.createItem(chatEvent.message);
                    final co.weldania.core.dao.Thread thread = chatEvent.thread;
                    for (final ChatMessageListener listener : MessageDispatcher.this.listeners) {
                        listener.onMessageAdded(thread, chatItem);
                    }
                    // Only received text items are considered for translation. Sent text and every
                    // other item type skip this block.
                    if (chatItem instanceof TextMessage && chatItem.type == MessageType.ReceivedText) {
                        final ChatSettings settings = ChatSettings.getInstance();
                        final TextMessage textMessage = (TextMessage)chatItem;
                        // Translation starts only when the text is non-empty, translation is on in
                        // ChatSettings, and the sender's entity ID differs from settings.userId.
                        // An item with no backing message or no sender also qualifies.
                        if (textMessage != null && !TextUtils.isEmpty(textMessage.text) && settings.translateEnabled && (textMessage.getMessage() == null || textMessage.getMessage().getSender() == null || (!TextUtils.equals(settings.userId, textMessage.getMessage().getSender().getEntityID()) && !TextUtils.equals(settings.userId, textMessage.getMessage().getSender().getEntityID())))) {
                            // The state is set to Translating before either path starts, so the
                            // item already reads Translating while the request is pending.
                            ChatSettings.notifyTranslateState(textMessage, TranslateState.Translating);
                            if (settings.useDelayedTranslate) {
                                // The delayed path waits 2000 ms before ChatSettings.DelayedTranslateRunnable runs.
                                LiveUtils.runDelayed(new ChatSettings.DelayedTranslateRunnable(settings, textMessage), 2000L);
                            }
                            else {
                                // The immediate path sends the text under the sourceText
                                // parameter. The result and error consumers both receive the
                                // settings and the same item.
                                RxHelper.subscribe(ApiProvider.requestTranslate(RequestParams.create().put("sourceText", textMessage.text)), new ChatSettings.TranslateResultConsumer(settings, textMessage), new ChatSettings.TranslateErrorConsumer(settings, textMessage));
                            }
                        }
                    }
                    // Tracked items reach BiTracker only after all listeners have been notified.
                    // getInstance is called first and its result is discarded.
                    if (chatItem instanceof BiTrackedChatItem) {
                        BiTracker.getInstance();
                        BiTracker.handleFortumoResult(chatItem);
                    }
                }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer() {
            // Errors that reach the stream itself are ignored by this empty consumer.
            @Override
            public final void accept(final Object o) throws Exception {
            }
        });
    }

    public final void addListener(final ChatMessageListener chatMessageListener) {
        this.listeners.add(chatMessageListener);
    }

    public final void removeListener(final ChatMessageListener chatMessageListener) {
        this.listeners.remove(chatMessageListener);
    }
}
