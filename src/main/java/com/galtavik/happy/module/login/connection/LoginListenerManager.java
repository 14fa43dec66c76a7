package com.galtavik.happy.module.login.connection;

import co.weldania.core.events.ChatEvent;
import co.weldania.core.events.EventType;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the chat connection's events from the event bus to the registered LoginListeners. It
 * listens to the bus while it has listeners; each listener is held once.
 */
public final class LoginListenerManager {
    private static LoginListenerManager instance;

    public List<LoginListener> listeners;
    private Disposable subscription;

    private LoginListenerManager() {
    }

    public static synchronized LoginListenerManager getInstance() {
        if (instance == null) {
            instance = new LoginListenerManager();
        }
        return instance;
    }

    public final synchronized void addListener(LoginListener listener) {
        if (listener == null) return;
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (subscription == null || subscription.isDisposed()) {
            subscription = co.weldania.core.ChatSdk.events().sourceOnMain()
                    .filter(ChatEvent.a(EventType.Authenticated, EventType.Disconnected,
                            EventType.ConnectConflict, EventType.ReconnectNotAuthorized))
                    .subscribe(event -> dispatch(event.type), Throwable::printStackTrace);
        }
    }

    public final synchronized void removeListener(LoginListener listener) {
        if (listeners == null) return;
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            listeners = null;
            if (subscription != null) {
                subscription.dispose();
                subscription = null;
            }
        }
    }

    private void dispatch(EventType type) {
        List<LoginListener> targets;
        synchronized (this) {
            if (listeners == null) return;
            // A copy, so a listener may remove itself while being told.
            targets = new ArrayList<>(listeners);
        }
        for (LoginListener listener : targets) {
            listener.onConnectionEvent(type);
        }
    }
}
