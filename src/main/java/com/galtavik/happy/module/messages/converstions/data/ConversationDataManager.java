package com.galtavik.happy.module.messages.converstions.data;

import co.weldania.core.ChatSdk;
import co.weldania.core.events.ChatEvent;
import co.weldania.core.events.EventType;

import com.galtavik.happy.module.messages.converstions.model.Conversation;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the conversation data: the thread source (stored threads as Conversation rows) and the
 * thread watcher, which turns the chat SDK's thread events into ConversationListener calls.
 */
public final class ConversationDataManager {
    private static final ConversationDataManager instance = new ConversationDataManager();

    private final ThreadWatcher threadWatcher = new ThreadWatcher();

    public static ConversationDataManager getInstance() {
        return instance;
    }

    public ThreadWatcher getThreadWatcher() {
        return threadWatcher;
    }

    public ConversationRepository getThreadSource() {
        return ConversationRepository.getInstance();
    }

    /**
     * Listens to the event bus while it has listeners; each ThreadAdded or ThreadUpdated event is
     * mapped to a Conversation and handed to every listener on the main thread.
     */
    public static final class ThreadWatcher {
        private final List<ConversationListener> listeners = new ArrayList<>();
        private Disposable subscription;

        public synchronized void addListener(ConversationListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
            if (subscription == null) {
                subscription = ChatSdk.events().sourceOnMain()
                        .filter(ChatEvent.a(EventType.ThreadAdded, EventType.ThreadUpdated))
                        .subscribe(new Consumer<ChatEvent>() {
                            @Override
                            public void accept(ChatEvent event) throws Exception {
                                dispatch(event);
                            }
                        });
            }
        }

        public synchronized void removeListener(ConversationListener listener) {
            listeners.remove(listener);
            if (listeners.isEmpty() && subscription != null) {
                subscription.dispose();
                subscription = null;
            }
        }

        private void dispatch(ChatEvent event) {
            if (event.thread == null) {
                return;
            }
            List<ConversationListener> copy;
            synchronized (this) {
                copy = new ArrayList<>(listeners);
            }
            for (ConversationListener listener : copy) {
                // Each listener gets its own row, as lists keep the rows they are given.
                Conversation conversation = ConversationMapper.fromThread(event.thread);
                if (event.type == EventType.ThreadAdded) {
                    listener.onThreadAdded(conversation);
                } else {
                    listener.onThreadUpdated(conversation);
                }
            }
        }
    }
}
