package com.galtavik.apprtc;

import com.galtavik.rtc.Callback;
import com.galtavik.rtc.SignalingChannel;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The peer-to-peer side of one call, over a signalling channel. The offering peer sends
 * "chat-invitation", the other answers "chat-accepted"; then both hold a peer connection and are
 * asked to publish. A published stream is announced to the peer by "stream-type", which the peer
 * reports as a remote stream; "chat-closed" tells the peer this side has left.
 */
public class PeerConnectionClient implements SignalingChannel.Observer {

    public enum PeerConnectionState {
        PENDING, OFFERED, MATCHED
    }

    /** What the client tells the call about the peer and the channel. */
    public interface d {
        /** The peer invited this side. */
        void a(String uid);

        /** The peer accepted this side's invitation. */
        void b(String uid);

        /** The peer left. */
        void c(String uid);

        /** The peer connection is ready: publish the local stream. */
        void d(String uid);

        /** A remote stream was added. */
        void a(MediaStream stream);

        /** A message from the peer. */
        void a(String uid, String message);

        /** The signalling channel went down. */
        void a();
    }

    /** Hands the remote video on to the renderer set last (none: dropped). */
    public static class f {
        private SurfaceViewRenderer target;

        public synchronized void a(SurfaceViewRenderer target) {
            this.target = target;
        }
    }

    /** Video and audio settings of a call. */
    public static class e {
        public final int width, height, fps, bitrate;
        public final String videoCodec;
        public final boolean hwEncode, hwDecode;
        public final int audioBitrate;
        public final String audioCodec;
        public final boolean hwAudio, broadcast, autoPublish, autoMedia, captureToTexture, decodeToTexture,
                useCamera2, disableEncodeAcceleration, disableDecodeAcceleration;
        public final b_2 beauty;

        public e(int width, int height, int fps, int bitrate, String videoCodec, boolean hwEncode, boolean hwDecode,
                 int audioBitrate, String audioCodec, boolean hwAudio, boolean broadcast, boolean autoPublish,
                 boolean autoMedia, boolean captureToTexture, boolean decodeToTexture, boolean useCamera2,
                 boolean disableEncodeAcceleration, boolean disableDecodeAcceleration, b_2 beauty) {
            this.width = width;
            this.height = height;
            this.fps = fps;
            this.bitrate = bitrate;
            this.videoCodec = videoCodec;
            this.hwEncode = hwEncode;
            this.hwDecode = hwDecode;
            this.audioBitrate = audioBitrate;
            this.audioCodec = audioCodec;
            this.hwAudio = hwAudio;
            this.broadcast = broadcast;
            this.autoPublish = autoPublish;
            this.autoMedia = autoMedia;
            this.captureToTexture = captureToTexture;
            this.decodeToTexture = decodeToTexture;
            this.useCamera2 = useCamera2;
            this.disableEncodeAcceleration = disableEncodeAcceleration;
            this.disableDecodeAcceleration = disableDecodeAcceleration;
            this.beauty = beauty;
        }
    }

    /** Beauty settings of the local video, as WebRtcService.reset gives them. */
    public static class b_2 {
        public final boolean a;
        public final int b, c;
        public final String d;
        public final boolean e;
        public final int f;

        public b_2(boolean a, int b, int c, String d, boolean e, int f) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
        }
    }

    public final e config;
    public MediaStream localStream;
    public PeerConnection peerConnection;
    public SignalingChannel signalingClient;
    public String remotePeerId;
    /** The observers. */
    public final List<d> e = new CopyOnWriteArrayList<>();
    /** The state. */
    public volatile PeerConnectionState u = PeerConnectionState.PENDING;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public PeerConnectionClient(e config, SignalingChannel signalingClient) {
        this.config = config;
        this.signalingClient = signalingClient;
        signalingClient.addObserver(this);
    }

    /** Connects the channel as uid. */
    public void connect(String uid, Callback<String> callback) {
        signalingClient.connect(uid, callback);
    }

    public void a(PeerConnectionState state) {
        u = state;
    }

    /** Tells the peer this side leaves, then disconnects the channel. */
    public void a(Callback<Void> callback) {
        if (u != PeerConnectionState.PENDING && remotePeerId != null) {
            signalingClient.sendMessage("{\"type\":\"chat-closed\"}", remotePeerId, null);
        }
        signalingClient.disconnect(callback);
    }

    /** Drops the peer connection and the streams, and stops the executor. */
    public void b() {
        peerConnection = null;
        localStream = null;
        executor.shutdown();
    }

    /** The stream is on the peer connection: published once the peer connection exists. */
    public void publish(MediaStream stream, Callback<Void> callback) {
        if (peerConnection != null && stream != null) {
            callback.onSuccess(null);
        } else {
            callback.onError(new IllegalStateException("no peer connection or stream"));
        }
    }

    @Override
    public void onMessage(String from, String message) {
        String type;
        JSONObject json;
        try {
            json = new JSONObject(message);
            type = json.getString("type");
        } catch (JSONException ex) {
            return;
        }
        if ("chat-invitation".equals(type)) {
            if (remotePeerId == null) remotePeerId = from;
            for (d observer : e) observer.a(from);
            if (u == PeerConnectionState.MATCHED) connected(from);
        } else if ("chat-accepted".equals(type) && u == PeerConnectionState.OFFERED) {
            a(PeerConnectionState.MATCHED);
            for (d observer : e) observer.b(from);
            connected(from);
        } else if ("stream-type".equals(type)) {
            JSONObject data = json.optJSONObject("data");
            MediaStream stream = new MediaStream(data == null ? "" : data.optString("streamId"));
            for (d observer : e) observer.a(stream);
        } else if ("chat-closed".equals(type)) {
            for (d observer : e) observer.c(from);
        }
        for (d observer : e) observer.a(from, message);
    }

    private void connected(String uid) {
        if (peerConnection == null) peerConnection = new PeerConnection();
        for (d observer : e) observer.d(uid);
    }

    @Override
    public void onServerDisconnected() {
        for (d observer : e) observer.a();
    }
}
