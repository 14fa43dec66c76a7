/*
 * Runs one video call inside a fragment. It either builds an outgoing Call from its arguments
 * (state CALL) or picks up a ringing one from XMPPCallManager (state RING), then registers itself
 * as that call's listener. Signalling callbacks then publish the camera stream, report events to
 * EventTracker and send protocol replies. Work that touches the UI or releases media is posted to
 * a main-looper Handler, and subclasses supply onUserLoaded, onCallConnected, updateUi and
 * onFinish. The state LiveData gates most callbacks: once it reads NORMAL, ICE updates, publishing
 * and UI refreshes are ignored, and a late establishment is terminated. While started, it installs
 * a CallGate on the app that decides whether a new incoming call may be taken over; onDestroy
 * removes that gate if the app still holds it and signals the end of any call not yet ended.
 */
package com.galtavik.happy.module.live.fragment;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import co.weldania.core.dao.User;
import co.weldania.core.types.AnchorStatus;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.ICallListener;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.galtavik.apprtc.AddStreamRunnable;
import com.galtavik.apprtc.PeerConnectionClient;
import com.galtavik.apprtc.RtcManager;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.live.BeautyImageFilter;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.rtc.PublishCallback;
import com.galtavik.rtc.WebRtcService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.MediaStream;
import org.webrtc.VideoCapturer;

/**
 * Handler.Callback makes this fragment the target of its own handler, ICallListener delivers call
 * events, and FilterStateListener lets filter-state changes be forwarded to the peer.
 */
public abstract class BaseCallFragment extends com.trello.rxlifecycle2.components.support.RxFragment
        implements Handler.Callback, ICallListener, BeautyImageFilter.FilterStateListener {

    /**
     * Bound to the main looper in onActivityCreated; callbacks post UI and release work through it
     * so that work runs on the main thread.
     */
    public Handler handler;
    /**
     * Converted with LiveUtils.elapsedSeconds and reported when the call ends.
     */
    protected long connectTime = 0;
    /**
     * incoming and outgoing pick the branch in getPeerJid and hangUp. When either is true,
     * onActivityCreated first checks that the host activity is valid, and handleIncomingCall
     * auto-accepts only while incoming is false.
     */
    protected boolean incoming;
    protected boolean outgoing;
    /**
     * Converted with LiveUtils.elapsedSeconds for both the connect-success and end-of-call events.
     */
    protected long ringTime;
    protected AnchorStatus anchorStatus = null;
    public long duration;
    /**
     * Current conversation phase. CALL and RING pick the setup path in onActivityCreated,
     * CONNECTING and CONVERSATION make handleIncomingCall reject new calls as busy, and NORMAL
     * mutes most callbacks.
     */
    public MutableLiveData<ConverState> state = new MutableLiveData<>();
    /**
     * The call this fragment listens to. It is set in onActivityCreated or handleIncomingCall,
     * replaced in onUpdateIce by the manager's instance for the same sid, and cleared by
     * releaseCall.
     */
    public Call call;
    /**
     * Last id passed to loadUser; getPeerJid falls back to it when neither a profile nor a call
     * direction applies.
     */
    protected String peerJid;
    /**
     * Comes from the EXTRA_USER argument or is loaded from the SDK; once set, getPeerJid returns
     * its JId.
     */
    protected UserProfile userProfile;
    /**
     * Reported as-is in the end-of-video event.
     */
    protected volatile boolean finished = false;
    protected boolean connected = false;
    protected Set<Disposable> disposables = new HashSet<>();
    /**
     * Cleared when the activity is created and set by terminateCall before it releases resources.
     */
    protected AtomicBoolean finishing = new AtomicBoolean(false);
    public String matchType = "match";
    protected Boolean cachedValue = null;
    /**
     * The connect-success event reports the milliseconds elapsed since this moment.
     */
    protected long startTime;
    protected long lastEventTime;
    protected long establishedTime;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The handler must exist before anything below posts to it, such as postUiUpdate in the
        // RING path.
        handler = new Handler(Looper.getMainLooper(), this);
        // For a directed call, a host activity that fails DisplayUtils.isActivityValid is closed
        // with a toast before any camera or call setup.
        if ((incoming || outgoing) && !DisplayUtils.isActivityValid(getActivity())) {
            Toast.makeText(getActivity(), getString(R.string.jy), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }

        // The camera pipeline is prepared for both call paths, and finishing is cleared before a
        // new call is set up.
        LiveStreamManager.getInstance().initCameraPipeline();
        finishing.set(false);
        // CALL means this side dials. EXTRA_ACCOUNT is the caller jid and EXTRA_CONTACT the
        // callee; both must be non-empty or the activity closes.
        if (state.getValue() == ConverState.CALL) {
            String sAccount = getArguments().getString("EXTRA_ACCOUNT");
            String sTo = getArguments().getString("EXTRA_CONTACT");
            String sSource = getArguments().getString("source_type");
            if (!TextUtils.isEmpty(sAccount) && !TextUtils.isEmpty(sTo)) {
                loadUser(sTo);
                String sCallerUserJid = sAccount;
                call = new Call(sCallerUserJid, sTo, Call.CallType.P2P,
                        Call.CallStreams.VIDEO, "click_call", sSource);
                call.setCallListener(this);
                call.setCallRole(Call.CallRole.CALLER);
            } else {
                getActivity().finish();
                return;
            }

            // The remote renderer is prepared only after a call object exists; the early-return
            // branches skip it.
            LiveStreamManager.getInstance().initRemoteRenderer();

        } else if (state.getValue() == ConverState.RING) {
            // RING means the call already arrived; it is looked up by the callid argument, and an
            // unknown id closes the activity.
            String sid = getArguments().getString("callid");
            call = XMPPCallManager.shared().getCallById(sid);
            if (call == null) {
                getActivity().finish();
                return;
            }

            //对方已取消呼叫/呼叫超时/呼叫异常
            new StringBuilder("CALL PHONE:").append(call.getCallState());
            // A call that ended before the screen opened goes to onCallError as "canceled" when
            // its state is CANCEL and as "timeout" otherwise. Because call already holds this sid,
            // onCallError posts onCallAborted and releaseCall, and the listener is never attached.
            if (call.isCallEnded()) {
                onCallError(sid, call.getCallState() == Call.CallState.CANCEL ? "canceled" : "timeout", "", 0);
                return;
            }
            // The listener is attached only for a live call, so later events for it route here.
            call.setCallListener(this);

            loadUser(call.getCaller());

            LiveStreamManager.getInstance().initRemoteRenderer();

            // Refreshes the ringing UI on a later main-loop turn.
            postUiUpdate();
        }
    }

    /**
     * Gate installed on MiApp while this fragment is started. It is kept in a field so onDestroy
     * can tell whether the app still holds this exact instance.
     */
    private MiApp.CallGate backInterceptor;

    @Override
    public void onStart() {
        super.onStart();

        // Created once per fragment and reused across onStart calls, so the identity check in
        // onDestroy keeps matching.
        if (backInterceptor == null) {
            backInterceptor = new MiApp.CallGate() {
                @Override
                public boolean allowCall(String sid, int source) {

                    Call theCall = XMPPCallManager.shared().getCallById(sid);

                    if (theCall == null || theCall.isCallEnded()) return true;

                    if ((source == 102 && !"match".equals(theCall.getGPhoneType()))
                            || theCall.getCallType() == Call.CallType.P2P) {
                        return false;
                    } else {
                        handleIncomingCall(sid);
                    }

                    return true;
                }
            };
        }

        // Overwrites whatever gate the app held, so the most recently started fragment intercepts.
        MiApp.getInstance().callGate = backInterceptor;
    }

    /**
     * Records the peer id, resolves its profile and hands it to onUserLoaded; an empty id does
     * nothing. The EXTRA_USER argument is used when present. Otherwise the SDK lookup runs through
     * RxHelper, and bindUntilEvent(DESTROY) ends that subscription when the fragment is destroyed.
     */
    protected final void loadUser(String peerId) {
        if (TextUtils.isEmpty(peerId)) return;

        peerJid = peerId;

        userProfile = getArguments().getParcelable("EXTRA_USER");
        if (userProfile != null) {
            onUserLoaded(userProfile);
        } else {
            RxHelper.subscribe(Observable
                    .just(peerId)
                    .map(new Function<String, User>() {
                        @Override
                        public User apply(String jid) throws Exception {
                            return co.weldania.core.ChatSdk.users().loadUserFromJid(jid);
                        }
                    }), bindUntilEvent(FragmentEvent.DESTROY), new Consumer<User>() {
                @Override
                public void accept(User user) throws Exception {
                    // The converted profile replaces any earlier one before the subclass sees it.
                    userProfile = UserProfile.convert(user);
                    onUserLoaded(userProfile);
                }
            });

        }
    }

    /**
     * Called with the profile each time loadUser resolves one, either directly or from the Rx
     * callback.
     */
    protected abstract void onUserLoaded(UserProfile userProfile);

    /**
     * Returns the best available peer id. A loaded profile's JId comes first. Without a profile,
     * it returns the caller for incoming calls, the EXTRA_CONTACT argument for outgoing ones, and
     * otherwise the id last passed to loadUser, which may be null.
     */
    public final String getPeerJid() {
        if (userProfile == null) {
            if (incoming && call != null)
                return call.getCaller();
            else if (outgoing)
                return getArguments().getString("EXTRA_CONTACT");
            else
                return peerJid;
        } else
            return userProfile.getJId();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return true;
    }

    /**
     * Routes a call offered through the gate according to state. During CONNECTING or CONVERSATION
     * it rejects as busy with "match_conversation", and in NORMAL it rejects with "match_exit". A
     * missing or ended call is only tracked. Otherwise the fragment adopts the call, loads the
     * caller and, unless incoming is set, accepts it and refreshes the UI.
     */
    protected final void handleIncomingCall(String sid) {

        Call targetCall = XMPPCallManager.shared().getCallById(sid);

        if (state.getValue() != ConverState.CONNECTING && state.getValue() != ConverState.CONVERSATION) {

            if (state.getValue() == ConverState.NORMAL) {
                XMPPCallManager.shared().sendCallReject(sid, "match_exit");
                //应用内已退出匹配界面
                EventTracker.trackCallIn(false, "app_receiver", LiveUtils.getCallSourceById(sid), "match_exit", targetCall);
                return;
            }

            // No reply is sent here. A null call is tracked as "call_none" and an ended one as
            // "match_connecting_with_other".
            if (targetCall == null || targetCall.isCallEnded() || state.getValue() == ConverState.NORMAL) {
                if (targetCall != null) {
                    //应用内已杀死,连接中
                    EventTracker.trackCallIn(false, "app_receiver", LiveUtils.getCallSourceById(sid), "match_connecting_with_other", targetCall);
                } else {
                    EventTracker.trackCallIn(false, "app_receiver", LiveUtils.getCallSourceById(sid), "call_none", targetCall);
                }
                return;
            }
            // Adopting this call replaces any call the fragment held before.
            call = targetCall;

            call.setSid(sid);

            loadUser(call.getCaller());

            LiveStreamManager.getInstance().initRemoteRenderer();

            // The listener is set after renderer setup, so events for this call reach the fragment
            // from here on.
            call.setCallListener(this);
            if (!incoming) {
                //收到拉起通知时
                acceptCall();
                postUiUpdate();
            }
            EventTracker.trackCallIn(true, "app_receiver", LiveUtils.getCallSourceById(sid), "match_ring_success", targetCall);
        } else {
            XMPPCallManager.shared().sendCallReject(sid, "match_conversation");
            //应用内拉起在占线中
            EventTracker.trackCallIn(false, "app_receiver", LiveUtils.getCallSourceById(sid), "match_conversation", targetCall);
        }
    }


    /**
     * 释放资源，此方法不挂断通话
     */
    protected void releaseCall() {
        // Tears down media in order. It disconnects the WebRTC service and drops its listener and
        // callback, then releases the remote renderer and detaches it from its parent view, then
        // detaches and clears the call. Each step checks for null, so a second call finds nothing
        // to do.
        LiveStreamManager manager = LiveStreamManager.getInstance();
        if (manager.webRtcService != null) {
            manager.webRtcService.disconnect();
            manager.webRtcService.listener = null;
            manager.webRtcService = null;
            manager.serviceCallback = null;
        }
        if (manager.remoteRenderer != null) {
            manager.remoteRenderer.release();
            if (manager.remoteRenderer.getParent() != null) {
                ((ViewGroup) manager.remoteRenderer.getParent()).removeView(manager.remoteRenderer);
            }
            manager.remoteRenderer = null;
        }
        // The listener is cleared before the reference is dropped, so the call object stops
        // reporting to this fragment.
        if (call != null) {
            call.setCallListener(null);
        }
        call = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown errors are printed and swallowed; super.onDestroy has already run.
        try {
            MiApp app = MiApp.getInstance();
            //只清除本页面设置的回调
            if (app.callGate == backInterceptor)
                app.callGate = null;
            // A call not yet ended is forced to OVER and the peer is told why. It gets rtc fail if
            // getOldState reports CALLING, cancel if this side is the caller, and otherwise a
            // passive reject.
            if (call != null && !call.isCallEnded()) {
                call.setCallState(Call.CallState.OVER, "onDestroy");
                if (call.getOldState() == Call.CallState.CALLING) {
                    XMPPCallManager.shared().sendRtcFail(call.getSid());
                } else if (call.getCallRole() == Call.CallRole.CALLER) {
                    XMPPCallManager.shared().sendCallCancel(call.getSid());
                } else {
                    XMPPCallManager.shared().sendCallReject(call.getSid(), "passive");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Subclass hook; its value goes only into the connect-success event.
     */
    protected String getCallSource() {
        return "";
    }

    /**
     * Subclass hooks; the values go only into tracking events, and isMuted appears in both the
     * connect-success and end-of-call events.
     */
    protected boolean isMuted() {
        return false;
    }

    protected boolean isSwapped() {
        return false;
    }


    protected String getSource() {
        return "";
    }

    @Override
    public void onUpdateIce(String aSid) {
        if (call != null && TextUtils.equals(aSid, call.getSid())) {
            if (state.getValue() != ConverState.NORMAL) {
                //获取到ice地址
                EventTracker.trackRtcGetIce(aSid, call.getCaller(), call.getCallee(), String.valueOf(call.getCallType()), LiveUtils.getCallSource(call));
                // Re-read from the manager so joinCall receives the manager's instance for this
                // sid.
                call = XMPPCallManager.shared().getCallById(aSid);
                new StringBuilder("on update ice == ").append(call.getCallRole());
                LiveStreamManager.getInstance().joinCall(call);
            }
        }
    }

    /**
     * 发布本地视频流
     */
    @Override
    public void onCallToPublish(String aSid) {
        // Ignored unless the sid is the current call and state is not NORMAL. The work runs on the
        // main thread, and any exception is printed rather than thrown.
        if (state.getValue() != ConverState.NORMAL && call != null && TextUtils.equals(aSid, call.getSid())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LiveStreamManager manager = LiveStreamManager.getInstance();
                        // 后置摄像头不镜像
                        boolean mirrored = true;
                        // Mirroring is turned off only when cameraIndex is a valid index into
                        // cameraInfos and that camera does not face front. With no camera info, or
                        // an index of -1, it stays mirrored.
                        if (manager.cameraInfos != null && manager.cameraIndex >= 0
                                && manager.cameraIndex <= manager.cameraInfos.length - 1
                                && manager.cameraInfos[manager.cameraIndex].facing != Camera.CameraInfo.CAMERA_FACING_FRONT) {
                            mirrored = false;
                        }
                        if (manager.localRenderer != null) {
                            manager.localRenderer.setMirror(mirrored);
                        }
                        // The filter gets the same mirror flag as the local preview.
                        if (manager.videoFilter != null) {
                            manager.videoFilter.mirrored = mirrored;
                        }


                        LiveStreamManager streamManager = LiveStreamManager.getInstance();
                        // Nothing is published unless a WebRTC service and its peer connection
                        // client already exist.
                        if (streamManager.webRtcService != null) {
                            WebRtcService service = streamManager.webRtcService;
                            VideoCapturer capturer = LiveStreamManager.videoCapturer;
                            if (service.peerConnectionClient != null) {
                                // A fresh camera stream becomes the client's local stream and is
                                // added to the peer connection before the peer is told about it.
                                MediaStream cameraStream = RtcManager.getInstance().createVideoStream(capturer);
                                PeerConnectionClient client = service.peerConnectionClient;
                                PublishCallback callback = new PublishCallback(service);
                                client.localStream = cameraStream;
                                client.peerConnection.addStream(client.localStream);
                                MediaStream localStream = client.localStream;
                                try {
                                    // Sends a "stream-type" message whose data holds the stream
                                    // label (empty when the stream is null), type "camera" and
                                    // null attributes. A JSON failure only skips this message; the
                                    // stream is still added.
                                    JSONObject data = new JSONObject();
                                    data.put("streamId", localStream != null ? localStream.label() : "");
                                    data.put("type", "camera");
                                    data.put("attributes", JSONObject.NULL);
                                    JSONObject message = new JSONObject();
                                    message.put("type", "stream-type");
                                    message.put("data", data);
                                    client.signalingClient.sendMessage(message.toString(), client.remotePeerId, null);
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                // The last publish step runs on the client's executor, with a
                                // PublishCallback tied to the service.
                                client.executor.execute(new AddStreamRunnable(client, callback));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 是否发布成功
     */
    @Override
    public void onPublishResult(String aSid, boolean aSuccess, String aReason) {
        // Tracks the publish outcome outside NORMAL. Caller, callee and type stay null when the
        // manager no longer knows the sid.
        if (state.getValue() != ConverState.NORMAL && TextUtils.equals(aSid, call.getSid())) {
            Call theCall = XMPPCallManager.shared().getCallById(aSid);
            String from = null, to = null, type = null;
            if (theCall != null) {
                from = theCall.getCaller();
                to = theCall.getCallee();
                type = String.valueOf(theCall.getCallType());
            }
            EventTracker.trackPublishResult(aSid, aSuccess, aReason, from, to, type, LiveUtils.getCallSource(theCall));
        }

    }

    @Override
    public void onFaceRecognition(String aSid, boolean aSuccess) {

    }

    @Override
    public final void onStateChanged(boolean aValue) {
        if (call != null && !call.isCallEnded()) {
            XMPPCallManager.shared().sendFaceRecognition(call.getSid(), aValue);
        }
    }

    @Override
    public void onStreamAdded(String aSid) {
        Call theCall = XMPPCallManager.shared().getCallById(aSid);
        String from = null, to = null, type = null;
        if (theCall != null) {
            from = theCall.getCaller();
            to = theCall.getCallee();
            type = String.valueOf(theCall.getCallType());
        }
        EventTracker.trackStreamAdd(aSid, from, to, type, LiveUtils.getCallSource(theCall));
    }

    @Override
    public void onCallStateChange(String aSid, Call.CallState aOldState, Call.CallState aNewState) {
        EventTracker.trackCallStateChange(aSid, aOldState.toString(), aNewState.toString(), LiveUtils.getCallSource(call));
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCallEstablished(String aSid, long aConnectTime) {

        // A connection with no current call, for another sid, or after returning to NORMAL is
        // terminated at once. Otherwise the fragment tracks the success, acknowledges to the
        // server and posts onCallConnected.
        if (call == null || !TextUtils.equals(aSid, call.getSid()) || state.getValue() == ConverState.NORMAL) {
            XMPPCallManager.shared().sendRtcTerminate(aSid);
            return;
        }
        establishedTime = System.currentTimeMillis();
        connected = false;
        // A sticker or filter counts as enabled when its saved path preference is non-empty.
        boolean hasSticker = !TextUtils.isEmpty(AppPreferences.getInstance().getString("selected_sticker_path"));//是否启用贴纸
        boolean hasFilter = !TextUtils.isEmpty(AppPreferences.getInstance().getString("selected_filter_path"));//是否启用滤镜
        Call theCall = XMPPCallManager.shared().getCallById(aSid);
        String type = theCall == null ? null : String.valueOf(theCall.getCallType());
        // Setup time is in milliseconds since startTime; ring time is in seconds since ringTime.
        EventTracker.trackVideoConnectSuccess(aSid, System.currentTimeMillis() - startTime,
                hasSticker,
                hasFilter,
                getPeerJid(),
                type, LiveUtils.elapsedSeconds(ringTime),
                LiveUtils.getCallSource(theCall),
                anchorStatus,
                getRoomId(),
                UIHelper.isFriend(getPeerJid()),
                matchType,
                isPremium(),
                theCall == null ? "" : theCall.getPhoneSource(),
                getCallSource(), isMuted(), isSwapped(), getSource());

        // 回复服务器建立完成
        if (call != null) {
            XMPPCallManager.shared().sendRtcConnect(call.getSid());
        }

        // The subclass reaction runs on the main thread after tracking and the server
        // acknowledgement.
        handler.post(new Runnable() {
            @Override
            public void run() {
                onCallConnected();
            }
        });

    }

    /**
     * Runs on the main looper once the current call is established.
     */
    protected abstract void onCallConnected();

    protected final void postUiUpdate() {
        // Skips when detached, finishing or NORMAL, and checks NORMAL again when the runnable
        // runs, since state can change before posted work executes.
        if (getActivity() == null || getActivity().isFinishing() || state.getValue() == ConverState.NORMAL)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state.getValue() != ConverState.NORMAL) {
                    updateUi();
                }
            }
        });
    }

    /**
     * 呼叫异常处理,需释放资源
     */
    protected void onCallAborted(String aSid) {
        // Ends the screen through onFinish(true) unless state is already NORMAL.
        if (state.getValue() != ConverState.NORMAL) {
            onFinish(true);
        }
    }


    /**
     * 释放资源
     */
    protected void terminateCall(boolean needDisconnectCall) {
        // Sets finishing, tells the server to terminate, releases media, then lets the subclass
        // finish. The terminate message must go first because releaseCall sets call to null.
        finishing.set(true);
        if (call != null) {
            String callID = call.getSid();
            XMPPCallManager.shared().sendRtcTerminate(callID);
        }
        releaseCall();
        onFinish(needDisconnectCall);
    }

    /**
     * Subclass teardown. onCallAborted passes true, and terminateCall passes its argument through.
     */
    protected abstract void onFinish(boolean needDisconnectCall);

    public final void acceptCall() {
        if (call != null)
            XMPPCallManager.shared().sendCallAccept(call.getSid());
    }

    /**
     * The outgoing side cancels and the incoming side rejects with "active"; with neither flag set
     * nothing is sent. Resources are not released here.
     */
    public void hangUp() {
        if (call == null) return;

        if (outgoing) {
            XMPPCallManager.shared().sendCallCancel(call.getSid());
        } else if (incoming) {
            XMPPCallManager.shared().sendCallReject(call.getSid(), "active");
        }
    }

    /**
     * 通话结束,需释放资源
     */
    @Override
    public void onCallTerminate(String aSid, long aTimeSec, String aTerminateMsg, String aErrorCode, long aConnectTime) {

        // Always tracks the end first. Terminations this side caused stop after tracking. For the
        // current call, the abort and the release are posted in that order, so onFinish runs while
        // call is still set.
        Call theCall = XMPPCallManager.shared().getCallById(aSid);

        String from = theCall == null ? null : theCall.getCaller();
        String to = theCall == null ? null : theCall.getCallee();
        String type = theCall == null ? null : String.valueOf(theCall.getCallType());
        EventTracker.trackEndVideo(aSid, aTimeSec, aTerminateMsg, aErrorCode, aConnectTime,
                from, to, type, LiveUtils.elapsedSeconds(ringTime), LiveUtils.getCallSource(theCall), finished, LiveUtils.elapsedSeconds(connectTime), getPeerJid(),
                isMuted(), call == null ? "" : call.getPhoneSource(), getSource());

        if (TextUtils.equals(aTerminateMsg, "send_terminate") || TextUtils.equals(aTerminateMsg, "self_reject") || TextUtils.equals(aTerminateMsg, "self_cancel")) {
            //本地已挂断,此处不需要处理
            return;
        }

        if (call != null && TextUtils.equals(call.getSid(), aSid)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onCallAborted(aTerminateMsg);
                    releaseCall();
                }
            });
        }
    }

    @Override
    public void onCallError(final String aSid, final String aError, String aDetail, long aConnectTime) {
        StringBuilder builder = new StringBuilder();
        builder.append("onCallError:aSid:").append(aSid).append("\taError:").append(aError)
                .append("\taDetail:").append(aDetail)
                .append("\taConnectTime:").append(aConnectTime)
                .append("\tcall.getSid:").append(call == null ? "null call" : call.getSid());

        if ("send_terminate".equals(aError) || "self_reject".equals(aError) || "self_cancel".equals(aError)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    releaseCall();
                }
            });
            return;
        }

        if (call != null && TextUtils.equals(aSid, call.getSid())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onCallAborted(aError);
                    releaseCall();
                }
            });
        }
    }

    /**
     * Sends the blur state to the peer only while the call is open.
     */
    public final void setBlur(boolean aValue) {
        if (call != null && !call.isCallEnded()) {
            XMPPCallManager.shared().sendBlur(call.getSid(), aValue);
        }
    }

    /**
     * Subclass hook reported in the connect-success event.
     */
    protected boolean isPremium() {
        return false;
    }

    public void startCall(boolean retry) {

    }

    /**
     * Taken from the host activity: rootSource for MiLiveActivity, the root HomeActivity was opened with.
     * Null for other hosts or when detached.
     */
    public final String getRoomId() {
        FragmentActivity activity = getActivity();
        String source = null;
        if (activity != null) {
            if (activity instanceof MiLiveActivity) {
                source = ((MiLiveActivity) activity).rootSource;
            } else if (activity instanceof HomeActivity) {
                source = UIHelper.getRoot(activity);
            }
        }
        return source;
    }

    /**
     * Runs on the main looper through postUiUpdate, and only while state is not NORMAL.
     */
    protected abstract void updateUi();
}
