package com.galtavik.apprtc;

import org.webrtc.MediaStream;
import org.webrtc.VideoCapturer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the local media streams of calls.
 */
public final class RtcManager {
    private static final RtcManager instance = new RtcManager();

    private final AtomicInteger streams = new AtomicInteger();

    public static RtcManager getInstance() {
        return instance;
    }

    private RtcManager() {
    }

    /** A new local stream, fed by the capturer (none: the stream has no video source). */
    public MediaStream createVideoStream(VideoCapturer capturer) {
        return new MediaStream("stream" + streams.incrementAndGet());
    }
}
