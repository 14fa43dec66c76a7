package com.galtavik.apprtc;

import org.webrtc.PeerConnection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ICE servers the peer connections use (c), shared by every call.
 */
public final class b_2 {
    private static final b_2 instance = new b_2();

    public final List<PeerConnection.IceServer> c = new CopyOnWriteArrayList<>();

    public static b_2 a() {
        return instance;
    }

    private b_2() {
    }
}
