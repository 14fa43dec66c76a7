/*
 * Stand-in for WebRTC's org.webrtc.MediaStream. WebRTC is not served here and has no device to
 * stream from, so a stream is just its label.
 */
package org.webrtc;

public class MediaStream {
    private final String label;

    public MediaStream(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }
}
