/*
 * Drives a one-to-one call over a PeerConnectionClient that callers assign to the public field,
 * holding the call state, the listener, the remote renderer and the observer of peer events.
 * reset() sets the state to IDLE and builds the default video configuration. The call then starts
 * either from invite(), which sends a chat-invitation, or from an incoming invitation, which
 * peerObserver answers with chat-accepted. Publish success and the remote stream arriving each
 * bump a shared counter under lock, and the second one switches the state to CHATING. disconnect()
 * tears everything down on a background thread.
 */
package com.galtavik.rtc;

import android.content.Context;
import android.util.Log;

import com.galtavik.apprtc.PeerConnectionClient;
import com.galtavik.apprtc.b_2;
import com.galtavik.core.ClientInfo;
import com.galtavik.core.RtcEventListener;
import com.galtavik.core.media.MediaController;
import com.galtavik.core.media.StreamSession;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.voiceengine.WebRtcAudioManager;
import org.webrtc.voiceengine.WebRtcAudioUtils;

public final class WebRtcService implements RendererCommon.RendererEvents {

    public enum RtcState {
        IDLE, CONNECTED, CHATING, DISCONNECTED
    }
    /**
     * Stays null after construction until reset() or setState() assigns it, so getState() can
     * return null.
     */
    private RtcState rtcState;
    /**
     * Both increments of chatingFlag run inside synchronized blocks on this object, so each
     * check-and-bump happens as one step relative to the other.
     */
    Object lock;
    // counts "stream added" and "publish succeeded"; the call is established once both happened
    int chatingFlag;

    public Context context;
    private StreamSession factory;
    public EglBase eglBase;
    public SurfaceViewRenderer remoteRenderer;
    /**
     * This renderer object is handed remoteRenderer in attachRenderer() and null during teardown
     * in disconnect().
     */
    public final PeerConnectionClient.f frameRenderer = new PeerConnectionClient.f();
    public PeerConnectionClient peerConnectionClient;

    private Thread workerThread;

    /**
     * Used for the signaling sends in invite() and the accept reply; a failed send only prints its
     * stack trace, and success is ignored.
     */
    private Callback<Void> defaultCallback = new Callback<Void>() {
        @Override
        public void onError(Exception e) {
            e.printStackTrace();
        }

        @Override
        public void onSuccess(Void result) {}
    };

    /**
     * False after construction and after reset(); handler d sets it, so onCallToPublish fires at
     * most once between resets.
     */
    private boolean callToPublishSent;

    public PeerConnectionClient.e videoConfig;

    MediaController mediaController;

    /**
     * The constructor does not call reset(), so videoConfig and rtcState stay null until reset()
     * runs.
     */
    public WebRtcService(Context context, StreamSession factory, EglBase eglInstance) {
        this.context = context;
        // These WebRtcAudioUtils settings are static, so they affect every audio setup in the
        // process that reads them afterwards, not only this instance.
        enableAudioProcessing();
        this.factory = factory;
        callToPublishSent = false;
        eglBase = eglInstance;
        lock = new Object();
        chatingFlag = 0;
    }

    public FirstFrameListener firstFrameListener;

    public interface FirstFrameListener {
        void onFirstFrame();
    }

    /**
     * Resolution changes are ignored; only the first rendered frame is forwarded.
     */
    @Override
    public void onFrameResolutionChanged(int i1, int i2, int i3) {
    }

    @Override
    public void onFirstFrameRendered() {
        if (firstFrameListener != null) firstFrameListener.onFirstFrame();
    }

    public RtcState getState() {
        return rtcState;
    }

    public void setState(RtcState state) {
        rtcState = state;
    }

    public static void enableAudioProcessing() {
        WebRtcAudioUtils.setWebRtcBasedAcousticEchoCanceler(true);
        WebRtcAudioUtils.setWebRtcBasedAutomaticGainControl(true);
        WebRtcAudioUtils.setWebRtcBasedNoiseSuppressor(true);
    }

    /**
     * Static WebRtcAudioManager setting: true keeps OpenSL ES from being used for audio on this
     * device.
     */
    public static void setOpenSlesBlacklisted(boolean flag) {
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(flag);
    }

    public CallListener listener;
    public void setListener(CallListener listener) {
        this.listener = listener;
    }

    /**
     * Reached from ConnectCallback.onError and when the remote peer hangs up. workerThread is
     * never cleared in this class, so only the first call starts teardown and later calls return
     * at once.
     */
    public synchronized void disconnect() {
        if (workerThread != null) return;
        // Teardown runs off the caller's thread in this order: remove the local stream from the
        // connection, detach the frame renderer, stop, close and release the media controller,
        // release the remote renderer, then work on the client.
        workerThread = new Thread() {
            @Override
            public void run() {
                // removeStream needs both the peer connection and the local stream, so the client
                // and both fields are checked first.
                if (peerConnectionClient != null && peerConnectionClient.localStream != null && peerConnectionClient.peerConnection != null) {
                    peerConnectionClient.peerConnection.removeStream(peerConnectionClient.localStream);
                }
                if (frameRenderer != null) frameRenderer.a(null);

                if (mediaController != null) {
                    mediaController.stop();
                    mediaController.close();
                    mediaController.release();
                }
                mediaController = null;

                // The field is set to null after release so that a later attachRenderer() does
                // nothing instead of handing over a released view.
                if (remoteRenderer != null) {
                    remoteRenderer.release();
                    remoteRenderer = null;
                }

                if (peerConnectionClient != null) {
                    // peerConnectionClient.b() runs whether closing succeeds or fails, so teardown
                    // always finishes.
                    peerConnectionClient.a(new CallbackAdapter<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            super.onSuccess(aVoid);
                            peerConnectionClient.b();
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            peerConnectionClient.b();
                        }
                    });
                }
            }
        };
        workerThread.start();
    }

    /**
     * A Callback whose two methods do nothing, so subclasses override only what they need. The
     * private constructor limits subclasses to code inside WebRtcService, such as the anonymous
     * one in disconnect().
     */
    abstract static class CallbackAdapter<T> implements Callback<T> {
        private CallbackAdapter() {}

        @Override
        public void onError(Exception e) {}

        @Override
        public void onSuccess(T t) {}
    }

    /**
     * Static, so it is shared by every instance; both invite() and an incoming invitation
     * overwrite it.
     */
    public static String peerId;

    /**
     * Returns false only when there is no peerConnectionClient. If the message cannot be built, the
     * method still returns true. The state becomes OFFERED before anything is sent.
     */
    public boolean invite(String peerId) {
        if (peerConnectionClient == null) return false;
        // The send below addresses the client's remotePeerId, so the id is stored on the client as
        // well as in the static field.
        WebRtcService.peerId = peerId;
        peerConnectionClient.remotePeerId = peerId;
        peerConnectionClient.a(PeerConnectionClient.PeerConnectionState.OFFERED);
        try {
            JSONObject message = new JSONObject();
            message.put("type", "chat-invitation");
            // ua is parsed from ClientInfo.userAgent as a JSON object, so that string must hold
            // JSON object text; otherwise the catch below is reached.
            message.put("ua", new JSONObject(ClientInfo.userAgent));
            peerConnectionClient.signalingClient.sendMessage(message.toString(), peerConnectionClient.remotePeerId, defaultCallback);
        } catch (JSONException e) {
            // the invitation is not sent if the message cannot be built
        }
        return true;
    }

    /**
     * Returns the state to IDLE and lets a new call-to-publish be reported, but leaves
     * chatingFlag, peerConnectionClient and the renderers as they are.
     */
    public void reset() {
        rtcState = RtcState.IDLE;
        callToPublishSent = false;
        // 1024 * 1024 is 1048576.
        int bitrate = 1024 * 1024;
        int width = 480;
        int height = 640;
        int fps = 30;
        String codec = "H264";
        boolean hardwareVp8Encode = true;
        boolean hardwareVp8Decode = false;
        int audioBps = 0;
        String audioCodec = "opus";
        boolean hardwareAudio = false;
        boolean broadcast = false;
        boolean autoPublish = false;
        boolean autoMedia = false;
        boolean captureToTexture = false;
        boolean decodeToTexture = false;
        boolean useCamera2 = false;
        boolean disableEncodeAcceleration = false;
        boolean disableDecodeAcceleration = false;
        PeerConnectionClient.b_2 beautyArgs = new PeerConnectionClient.b_2(true, -1, -1, "", false, -1);
        // The constructor takes 19 positional arguments, several of them adjacent booleans, so the
        // order here must match the parameter order exactly; a swap compiles but changes the
        // config silently.
        videoConfig = new PeerConnectionClient.e(
                width, height, fps, bitrate, codec, hardwareVp8Encode,
                hardwareVp8Decode, audioBps, audioCodec, hardwareAudio,
                broadcast, autoPublish, autoMedia, captureToTexture,
                decodeToTexture, useCamera2, disableEncodeAcceleration,
                disableDecodeAcceleration, beautyArgs);
    }

    public static void addIceServer(PeerConnection.IceServer server) {
        b_2.a().c.add(server);
    }

    /**
     * Set by PublishCallback on a successful publish, from SystemClock.elapsedRealtime().
     */
    long publishTimeMillis;
    public void attachRenderer() {
        // Does nothing when remoteRenderer is null, for example after disconnect() has released
        // it.
        if (remoteRenderer != null) frameRenderer.a(remoteRenderer);
    }

    public interface CallListener {
        void onServerConnected();
        void onInvited();
        void onAccepted();
        void onCallToPublish();
        void onPublishResult(boolean success, String description);
        void onStreamAdded();
        void onServerDisconnected(String description);
        void onCallEstablished();
        void onMessageReceived(String message);
        void onConnectionStatsUpdate(ConnectionStats stats);
    }

    public RtcEventListener eventListener;
    public void setEventListener(RtcEventListener listener) {
        eventListener = listener;
    }

    /**
     * Receives the client's peer events, one handler per event; the connection-lost handler
     * removes it from the client's collection e.
     */
    public PeerConnectionClient.d peerObserver = new PeerConnectionClient.d() {
        // the remote peer invited us
        @Override
        public void a(String uid) {
            if (listener != null) listener.onInvited();
            // Only the static peerId is updated here; the reply below goes to whatever
            // remotePeerId the client already holds.
            peerId = uid;
            // The reply is sent only from PENDING, and the state moves to MATCHED first, so a
            // repeated invitation is still reported to the listener but not answered again.
            if (peerConnectionClient.u == PeerConnectionClient.PeerConnectionState.PENDING) {
                peerConnectionClient.a(PeerConnectionClient.PeerConnectionState.MATCHED);
                if (peerConnectionClient.signalingClient != null) {
                    try {
                        JSONObject message = new JSONObject();
                        message.put("type", "chat-accepted");
                        message.put("ua", new JSONObject(ClientInfo.userAgent));
                        peerConnectionClient.signalingClient.sendMessage(message.toString(), peerConnectionClient.remotePeerId, defaultCallback);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // the remote peer accepted our invitation
        @Override
        public void b(String uid) {
            if (listener != null) listener.onAccepted();
        }

        // the remote peer hung up
        @Override
        public void c(String uid) {
            disconnect();
        }

        // the remote peer asks us to publish; reported only once
        @Override
        public void d(String uid) {
            if (callToPublishSent) return;
            callToPublishSent = true;
            if (listener != null) listener.onCallToPublish();
        }

        // a remote stream was added
        @Override
        public void a(MediaStream mediaStream) {
            // The renderer is attached before the listener is told, so onStreamAdded already sees
            // video routed.
            attachRenderer();
            if (listener != null) listener.onStreamAdded();
            Log.w("lbe-call", "onStreamAdded chating flag = " + chatingFlag);
            synchronized (lock) {
                // Trace: the first of this event and publish success takes the counter from 0 to
                // 1; the second takes it to 2, then to 3, sets CHATING and calls
                // onCallEstablished; any later event makes it 4, 5 and so on, which never matches
                // 2.
                chatingFlag++;
                if (chatingFlag == 2){
                    chatingFlag++;
                    setState(RtcState.CHATING);
                    if (listener != null) listener.onCallEstablished();
                }
            }
        }

        // a message from the remote peer
        @Override
        public void a(String uid, String message) {
            if (listener != null) listener.onMessageReceived(message);
        }

        // the connection to the server was lost
        @Override
        public void a() {
            // The state and the listener are updated before the client is detached, so the
            // listener still sees the client while it is notified.
            setState(RtcState.DISCONNECTED);
            if (listener != null) listener.onServerDisconnected("peerObserver disconnect");
            if (peerConnectionClient != null) {
                // After this the service has no peerConnectionClient, and invite returns false until
                // one is set again.
                peerConnectionClient.e.remove(peerObserver);
                peerConnectionClient = null;
                // This clears the field holding this very observer, so any code that reads
                // peerObserver afterwards gets null.
                peerObserver = null;
            }
        }
    };

}
