package com.galtavik.rtc;

/**
 * Carries the peer-to-peer messages of one call between the two peers.
 */
public interface SignalingChannel {

    /** Told of every message from the peer and of the channel going down. */
    interface Observer {
        void onMessage(String from, String message);

        void onServerDisconnected();
    }

    void addObserver(Observer observer);

    void connect(String url, Callback<String> callback);

    void disconnect(Callback<Void> callback);

    void sendMessage(String message, String targetUid, Callback<Void> callback);
}
