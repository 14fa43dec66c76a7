/*
 * Stand-in for WebRTC's org.webrtc.PeerConnection. WebRTC is not served here; this plain stand-in
 * keeps the streams added to it and sends no media.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    private final List<MediaStream> localStreams = new ArrayList<>();

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }
}
