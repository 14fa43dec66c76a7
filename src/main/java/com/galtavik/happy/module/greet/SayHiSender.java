/*
 * Delivers one GreetItem's text into the chat thread of its anchor. It looks up the thread by jid,
 * then builds an inner observable from GreetMessageSource that runs on Schedulers.newThread() and is
 * observed on the main thread. It then turns the stored message into a chat item through
 * ChatItemFactory.create. The inner stream starts only when a SayHiObserver subscribes to it in
 * the outer subscriber. That observer tracks the result and, on completion, sends a reward request
 * for the item.
 */
package com.galtavik.happy.module.greet;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;
import co.weldania.core.types.j;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.chat.message.ChatItemFactory;
import com.galtavik.happy.module.chat.message.ChatManager;
import com.galtavik.happy.module.chat.message.ChatMessageHolder;
import com.galtavik.happy.module.discovery.model.GreetItem;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.rx.RxHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import org.joda.time.DateTime;

public final class SayHiSender {

    /**
     * Sends the greet text of the item into the chat thread of its anchor.
     */
    static void send(GreetItem item) {
        ChatManager.getInstance().prepare();
        // The map produces an observable of observables, so no message is written until the
        // observer subscribes at the subscribe call below.
        ChatMessageHolder.openThread(item.model.jid)
                .map(thread -> Observable.create(new GreetMessageSource(item.msgContent, thread))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(result -> ChatItemFactory.createItem(result.f)))
                .subscribe(messages -> {
                    // A new observer for each item stops concurrent sends from sharing the item
                    // field.
                    SayHiObserver observer = new SayHiObserver();
                    observer.item = item;
                    messages.subscribe(observer);
                }, error -> {
                    if (error != null) {
                        error.getLocalizedMessage();
                    }
                });
    }

    /**
     * Stores the greet text as a local message of the thread and emits it.
     */
    static final class GreetMessageSource implements ObservableOnSubscribe<j> {

        final String content;
        final co.weldania.core.dao.Thread thread;

        GreetMessageSource(String content, co.weldania.core.dao.Thread thread) {
            this.content = content;
            this.thread = thread;
        }

        @Override
        public void subscribe(ObservableEmitter<j> emitter) throws Exception {
            // Order matters here. The entity is created and filled, added to the thread,
            // announced, and emitted. Only after emission is its status moved from 1 to 2 and
            // saved with updateEntity, followed by a second thread event.
            Message message = new Message();
            DaoCore.createEntity(message);
            message.setSender(co.weldania.core.ChatSdk.currentUser());
            // A random UUID keeps every greet a distinct message, even when two greets have the
            // same text.
            message.setEntityID(UUID.randomUUID().toString());
            message.setDate(new DateTime(System.currentTimeMillis()));
            message.setIsRead(Boolean.TRUE);
            message.setStatus(1);
            message.setDelivered(1);
            message.setTextString(content);
            message.setType(0);
            thread.addMessage(message);
            // The message travels in field f of this wrapper, which the downstream map reads for
            // ChatItemFactory.create.
            j result = new j("", "");
            result.f = message;
            co.weldania.core.ChatSdk.events().source().onNext(co.weldania.core.events.ChatEvent.threadUpdated(thread));
            emitter.onNext(result);
            message.setStatus(2);
            DaoCore.updateEntity(message);
            co.weldania.core.ChatSdk.events().source().onNext(co.weldania.core.events.ChatEvent.threadUpdated(message.getThread()));
            // Completion is the signal SayHiObserver uses to count a send as successful and to
            // request the reward.
            emitter.onComplete();
        }
    }

    /**
     * Only the terminal events matter; emitted items are ignored. The item field must be set
     * before subscribing, because onComplete reads item.model.jid and item.msgId.
     */
    static final class SayHiObserver implements Observer {

        GreetItem item;

        public SayHiObserver() {
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Object o) {

        }

        /**
         * A failure is only tracked, and nothing is retried.
         */
        @Override
        public void onError(Throwable e) {
            if (e != null) {
                e.getLocalizedMessage();
            }

            EventTracker.trackEventWithPairs("event_user_say_hi_send", new String[][]{{"result", "failed"}});
        }

        @Override
        public void onComplete() {
            EventTracker.trackEventWithPairs("event_user_say_hi_send", new String[][]{{"result", "success"}});

            // The reward request uses the anchor's jid, the literal 1 and the greet's msgId. The
            // response is only formatted and does not change any state.
            RxHelper.subscribe(ApiProvider.requestRewardSMSUser(item.model.jid, 1, item.msgId),
                    result -> new StringBuilder("user return status=").append(result.status), error -> new StringBuilder("user error=").append(error.getLocalizedMessage()));
        }
    }
}
