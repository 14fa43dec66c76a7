package com.galtavik.apprtc;

import com.galtavik.rtc.Callback;

/**
 * Publishes the client's local stream to the peer, on the client's executor.
 */
public final class AddStreamRunnable implements Runnable {
    private final PeerConnectionClient client;
    private final Callback<Void> callback;

    public AddStreamRunnable(PeerConnectionClient client, Callback<Void> callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void run() {
        client.publish(client.localStream, callback);
    }
}
