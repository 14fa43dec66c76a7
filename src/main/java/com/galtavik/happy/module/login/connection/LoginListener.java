package com.galtavik.happy.module.login.connection;

import co.weldania.core.events.EventType;

/**
 * Told about the chat connection: Authenticated, Disconnected, ConnectConflict and
 * ReconnectNotAuthorized, on the main thread.
 */
public interface LoginListener {
    void onConnectionEvent(EventType type);
}
