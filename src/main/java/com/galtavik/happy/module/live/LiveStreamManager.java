package com.galtavik.happy.module.live;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import co.weldania.core.ChatSdk;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.iq.ReportMonitorIQ;
import co.weldania.xmpp.webrtc.xmpp.Call;

import com.galtavik.apprtc.PeerConnectionClient;
import com.galtavik.apprtc.b_2;
import com.galtavik.core.media.StreamSession;
import com.galtavik.happy.model.BeautyInfo;
import com.galtavik.rtc.Callback;
import com.galtavik.rtc.ConnectCallback;
import com.galtavik.rtc.WebRtcService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.packet.IQ;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.mlkit.ICameraSource;

/**
 * The media side of the call screens: the local preview and its filter, the remote renderer, and
 * the WebRtcService of the current call, which joinCall connects over the call's XMPP signalling
 * channel. There is no camera here (the org.webrtc stand-ins carry no media), so the capturer stays
 * null and the renderers draw nothing.
 */
public class LiveStreamManager {
    private static final LiveStreamManager instance = new LiveStreamManager();

    /** Message of handler: release everything. */
    private static final int MSG_RELEASE = 1002;

    /** The camera capturer; none without a camera. */
    public static VideoCapturer videoCapturer;
    public VideoCapturer localCapturer;

    public WebRtcService webRtcService;
    /** The connect callback of webRtcService. */
    public Callback<String> serviceCallback;
    public SurfaceViewRenderer localRenderer;
    public SurfaceViewRenderer remoteRenderer;
    public View remoteView;
    public Camera.CameraInfo[] cameraInfos;
    public int cameraIndex;
    public BeautyImageFilter videoFilter;
    /** Told when the filter's capture completes; callers lock the list while changing it. */
    public final List<BeautyImageFilter.CaptureCallback> updateListeners = new ArrayList<>();
    /** Told of the first remote frame. */
    public final List<WebRtcService.FirstFrameListener> renderListeners = new CopyOnWriteArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_RELEASE) {
            release();
        }
        return true;
    });

    public static LiveStreamManager getInstance() {
        return instance;
    }

    private LiveStreamManager() {
    }

    private static Context context() {
        return co.weldania.core.e.a_2.a().a.get();
    }

    /** The local preview: its filter and renderer, and the camera's capturer. */
    public void initCameraPipeline() {
        if (videoFilter == null) {
            videoFilter = new BeautyImageFilter("");
        }
        if (localRenderer == null) {
            localRenderer = new SurfaceViewRenderer(context());
        }
        localCapturer = videoCapturer;
    }

    public void initRemoteRenderer() {
        if (remoteRenderer == null) {
            remoteRenderer = new SurfaceViewRenderer(context());
        }
        remoteView = remoteRenderer;
    }

    /** Readies the remote side before a match call is placed. */
    public void prepareCall() {
        initRemoteRenderer();
    }

    /**
     * A new WebRtcService for the call, with the call's ICE servers, connected over the call's
     * signalling channel as the current user. It replaces the service of an earlier call.
     */
    public void joinCall(Call call) {
        disconnectRtc();
        WebRtcService service = new WebRtcService(context(), new StreamSession(), EglBase.create());
        service.reset();
        b_2.a().c.clear();
        for (Call.IceServer server : call.getIceServers()) {
            WebRtcService.addIceServer(new PeerConnection.IceServer(server.url, server.user, server.password));
        }
        service.remoteRenderer = remoteRenderer;
        service.firstFrameListener = () -> {
            for (WebRtcService.FirstFrameListener listener : renderListeners) {
                listener.onFirstFrame();
            }
        };
        PeerConnectionClient client = new PeerConnectionClient(service.videoConfig, call.getXmppChannel());
        client.e.add(service.peerObserver);
        service.peerConnectionClient = client;
        call.setRtcService(service);
        webRtcService = service;
        serviceCallback = new ConnectCallback(service);
        client.connect(ChatSdk.session().getCurrentUserEntityID(), serviceCallback);
    }

    private static void attach(View view, ViewGroup container) {
        if (view == null || container == null) {
            return;
        }
        if (view.getParent() != container) {
            detach(view);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(View.VISIBLE);
    }

    private static void detach(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Shows the local preview in the container; small: over the remote video. */
    public void attachLocalView(ViewGroup container, boolean small) {
        if (localRenderer != null) {
            localRenderer.setZOrderMediaOverlay(small);
        }
        attach(localRenderer, container);
    }

    public void attachRemoteView(ViewGroup container, boolean small) {
        if (remoteRenderer != null) {
            remoteRenderer.setZOrderMediaOverlay(small);
        }
        attach(remoteView, container);
    }

    public void detachLocalView() {
        detach(localRenderer);
    }

    public void detachRemoteView() {
        detach(remoteView);
    }

    public void hideRemoteVideo() {
        if (remoteView != null) {
            remoteView.setVisibility(View.INVISIBLE);
        }
    }

    /** Takes the local preview out of the layout, if it is there. */
    public void removeLocalView(ViewGroup layout) {
        if (localRenderer != null && localRenderer.getParent() == layout) {
            layout.removeView(localRenderer);
        }
    }

    public void removeLocalVideo() {
        detachLocalView();
    }

    /** Remote frames go to the remote renderer again. */
    public void startRender() {
        if (webRtcService != null) {
            webRtcService.attachRenderer();
        }
    }

    public void stopRender() {
        if (webRtcService != null) {
            webRtcService.frameRenderer.a(null);
        }
    }

    /** No camera here: nothing to resume. */
    public void resumePreview() {
    }

    /** No camera here: nothing to stop. */
    public void stopCapture() {
    }

    /** Releases everything in 1.5 s, unless that is called off (handler's message 1002). */
    public void scheduleRelease() {
        sendMessageDelayed(MSG_RELEASE, 1500);
    }

    public void sendMessageDelayed(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Drops the current call's media session. */
    public void disconnectRtc() {
        if (webRtcService != null) {
            webRtcService.disconnect();
            webRtcService = null;
            serviceCallback = null;
        }
    }

    public void release() {
        handler.removeMessages(MSG_RELEASE);
        disconnectRtc();
        stopCapture();
        detach(localRenderer);
        detach(remoteView);
        if (localRenderer != null) {
            localRenderer.release();
            localRenderer = null;
        }
        if (remoteRenderer != null) {
            remoteRenderer.release();
            remoteRenderer = null;
        }
        remoteView = null;
        localCapturer = null;
    }

    public void removeUpdateListener(BeautyImageFilter.CaptureCallback listener) {
        synchronized (updateListeners) {
            updateListeners.remove(listener);
        }
    }

    public void setStickerPath(String path) {
        if (videoFilter != null) {
            videoFilter.setEffect(path);
        }
    }

    public void setFilterPath(String path) {
        if (videoFilter != null) {
            videoFilter.setMaterial(path);
        }
    }

    /** A beauty setting names no values, and there are no frames to apply it to. */
    public void applyBeauty(BeautyInfo info) {
    }

    public void stopFilterProcessing() {
        if (videoFilter != null) {
            videoFilter.stopDetection();
        }
    }

    /** The face detector the filter feeds, if any. */
    public ICameraSource getCameraSource() {
        return videoFilter == null ? null : videoFilter.detector;
    }

    /**
     * A call-quality report (vshow:report:monitor) to the report service: the peer, this client's
     * IP, the chat mode as text, and the call's source, filter type, match id and sid.
     */
    public void reportMonitor(String peer, String clientIp, String chatMode, String phoneSource,
                              String filterType, String matchId, String sid) {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            return;
        }
        ReportMonitorIQ iq = new ReportMonitorIQ(ReportMonitorIQ.ELEMENT_REPORT, ReportMonitorIQ.NAMESPACE);
        iq.setType(IQ.Type.set);
        iq.setTo(XMPPManager.shared().serviceName(XMPPManager.REPORT_SERVICE));
        iq.setPeer(peer);
        iq.setIp(clientIp);
        iq.setText(chatMode);
        try {
            JSONObject extra = new JSONObject();
            extra.put(ReportMonitorIQ.EXTRA_OS, "android");
            extra.put(ReportMonitorIQ.EXTRA_PACKAGE_NAME, context().getPackageName());
            extra.put(ReportMonitorIQ.EXTRA_VIDEO_TYPE, phoneSource);
            extra.put(ReportMonitorIQ.EXTRA_MATCH_TYPE, filterType);
            extra.put(ReportMonitorIQ.EXTRA_MATCH_ID, matchId);
            extra.put(ReportMonitorIQ.EXTRA_SID, sid);
            iq.setExtra(extra.toString());
            connection.sendStanza(iq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
