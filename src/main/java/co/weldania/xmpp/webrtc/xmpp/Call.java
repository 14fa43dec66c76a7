/*
 * Holds the state of one WebRTC call signalled over XMPP: its participants, call type and streams,
 * session id, ICE servers, timing marks and a queue of received messages. The call state only
 * moves forward through IDLE, CALLING, CANCEL and OVER via setCallState, and once CANCEL or OVER
 * is reached the on* methods stop notifying the ICallListener. The constructor builds a
 * WebRtcService.CallListener that is attached in setRtcService; it relays service events to the
 * listener and reports failures to XMPPCallManager.shared().handleCallEnd. setSid must run before
 * getXmppChannel returns a channel, and after destroy the ICE server list and message queue are
 * null.
 */
package co.weldania.xmpp.webrtc.xmpp;

import co.weldania.core.ChatSdk;
import co.weldania.xmpp.webrtc.XmppSignalingChannel;

import com.galtavik.core.RtcEventListener;
import com.galtavik.rtc.ConnectionStats;
import com.galtavik.rtc.WebRtcService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Call {
    private String mSid;
    private String caller;
    private String callee;
    private CallState mCallState;
    private CallState mOldState;
    private ICallListener mListener;
    private WebRtcService mRtcService;

    private CallType type;
    private CallStreams streams;

    private String mTargetFullJid;

    private String mSourceType;
    private String callSource;
    private CallRole mCallRole;
    private String mMatchId;
    private String mIceRole;
    private List<IceServer> iceServers;
    private String source;
    private WebRtcService.CallListener mRtcObserver;
    private String mGPhoneType;
    /**
     * Public counters that other code reads and changes directly; the constructor resets them to
     * these same starting values, so a send number of -1 means nothing has been numbered yet.
     */
    public int mSendNo = -1;
    public int mReceNo = 0;
    public int mCheckCount = 0;
    // 消息队列按先后顺序
    public LinkedList<RtcTrsMsg> mReceMsgQueue;

    /**
     * Returned by reference from getTransmitParam, so callers can change it directly; putting an
     * existing key overwrites the earlier value.
     */
    private Map<String, String> transmitParam = new HashMap<>();

    public Map<String, String> getTransmitParam() {
        return transmitParam;
    }

    public void putTransmitParam(String key, String value) {
        this.transmitParam.put(key, value);
    }

    public void setTargetFullJid(String aJid) {
        mTargetFullJid = aJid;
    }

    public String getTargetFullJid() {
        return mTargetFullJid;
    }

    public void setGPhoneType(String s) {
        mGPhoneType = s;
    }

    public String getGPhoneType() {
        return mGPhoneType;
    }

    public String getPhoneSource() {
        // A source type of "normal" defers to the phone type, so ("normal", "x") gives "x" while
        // ("vip", "x") gives "vip"; a null source type takes the second branch and returns null.
        String aBack = ("normal".equals(mSourceType)) ? mGPhoneType : mSourceType;
        return aBack;
    }

    public void setCallListener(ICallListener aListener) {
        mListener = aListener;
    }

    public void onFaceRecognition(boolean aPred) {
        // Each forwarding method below follows the same rule: the event is dropped when no
        // listener is attached or the call has reached CANCEL or OVER, so destroy, which clears
        // the listener, silences them all.
        if (mListener == null || isCallEnded()) {
            return;
        }
        mListener.onFaceRecognition(mSid, aPred);
    }

    public void onCallBlur(boolean aBlur) {
        if (mListener == null || isCallEnded()) {
            return;
        }
        mListener.onCallBlur(mSid, aBlur);
    }

    public void onVipCallInfo(boolean aPower) {
        if (mListener == null || isCallEnded()) {
            return;
        }
        mListener.onVipCallInfo(mSid, aPower);
    }

    public void onVipCall(VipCallStatus aStatus) {
        if (mListener == null || isCallEnded()) {
            return;
        }
        mListener.onVipCall(mSid, aStatus);
    }

    public void onFaceDetect(boolean aPred) {
        if (mListener == null || isCallEnded()) {
            return;
        }
        mListener.onFaceDetect(mSid, aPred);
    }

    public void onFaceIgnore() {
        if (mListener == null || isCallEnded()) {
            return;
        }
        mListener.onFaceIgnore(mSid);
    }

    public enum CallRole {
        CALLER,
        CALLEE
    }

    public enum CallType {
        P2P, // 1对1
        MATCH,
    }

    public enum CallStreams {
        VIDEO,   // 视频
        AUDIO    // 音频
    }

    public enum CallState {
        IDLE,
        CALLING,
        CANCEL,
        OVER
    }

    public enum VipCallStatus {
        REQUEST,
        ACCEPT,
        REJECT
    }

    public boolean isCallEnded() {
        return mCallState == CallState.CANCEL || mCallState == CallState.OVER;
    }

    public long getCallTime() {
        // Milliseconds since onCallEstablished stamped mCallTime, or 0 before that; a call
        // established 5000 ms ago returns 5000, unlike onCallTerminate, which reports whole
        // seconds.
        if (mCallTime != -1) {
            return System.currentTimeMillis() - mCallTime;
        } else {
            return 0;
        }
    }

    /**
     * mSid starts empty and no signaling channel exists until setSid is called; mIceRole is not
     * set here, and onServerConnected calls equals on it, so setIceRole must run before the
     * service connects.
     */
    public Call(String aCaller, String aCallee, CallType aType, CallStreams aStreams, String source, String aSendSource) {

        mReceMsgQueue = new LinkedList<>();
        mSendNo = -1;
        mReceNo = 0;

        mSid = "";
        caller = aCaller;
        callee = aCallee;
        type = aType;
        streams = aStreams;

        mCallState = CallState.IDLE;
        // Both states start at IDLE, so getOldState equals getCallState until the first forward
        // transition.
        mOldState = mCallState;
        mSourceType = aSendSource;
        callSource = source;

        iceServers = new ArrayList<>();

        mRtcObserver = new WebRtcService.CallListener() {

            @Override
            public void onServerConnected() {
                // signaling server is connected
                new StringBuilder().append("server connect and call sid is ").append(mSid).
                        append(" ice role is ").append(mIceRole);
                // The listener hears about the connection before any invite goes out.
                onRtcConnected();

                // Only the "offer" side invites. It picks whichever participant is not the current
                // user: with current user "u1", caller "u1" and callee "u2" it invites "u2"; if
                // the current user is the callee, or the callee is null, it invites the caller.
                if (mIceRole.equals("offer") && mRtcService != null) {
                    String chatUserId = ChatSdk.session().getCurrentUserEntityID();
                    // invite the peer that is not the current user
                    if (callee != null && !callee.equals(chatUserId)) {
                        mRtcService.invite(callee);
                    } else {
                        mRtcService.invite(caller);
                    }
                }

                // Runs for both ICE roles. RtcTrsMsg takes (peerid, sid, message), so "CalleeSync"
                // lands in the peerid field, with an empty message.
                RtcTrsMsg aMsg = new RtcTrsMsg("CalleeSync", mSid, "");
                XMPPCallManager.shared().handleRtcMsgWithNo(aMsg);
            }

            @Override
            public void onServerDisconnected(String reason) {
                // signaling server has disconnected
                new StringBuilder().append("server disconnected sid is ").append(mSid).append(" call state is ").
                        append(mCallState).append(" reason is ").append(reason);
                // Skipped when the call already ended, so a disconnect after cancel or hang-up
                // does not trigger a second end.
                if (!isCallEnded()) {
                    XMPPCallManager.shared().handleCallEnd(mSid, CallEnd.ERR_CALL_OVER, reason);
                }
            }

            @Override
            public void onCallEstablished() {
                // call is established
                // Set before the state change so getCallTime is nonzero from now on.
                mCallTime = System.currentTimeMillis();
                // If the call already reached CANCEL or OVER, setCallState ignores this lower
                // state and the listener check below also fails, so no establishment is reported.
                setCallState(CallState.CALLING, "");
                if (mListener != null && !isCallEnded()) {
                    // Whole seconds since onUpdateIce, or -1 if onUpdateIce never recorded a time;
                    // 7500 ms gives 7 through integer division.
                    long callWait = -1;
                    if (mConnectingTime != -1) {
                        callWait = (System.currentTimeMillis() - mConnectingTime) / 1000;
                    }
                    mListener.onCallEstablished(mSid, callWait);
                }
            }

            @Override
            public void onCallToPublish() {
                // call is about to start publishing
                if (mListener != null && !isCallEnded()) {
                    mListener.onCallToPublish(mSid);
                }
            }

            @Override
            public void onPublishResult(boolean success, String result) {
                // call did finish publishing
                if (mListener != null && !isCallEnded()) {
                    mListener.onPublishResult(mSid, success, result);
                }
                // The listener sees the failed result first, then the call is ended with
                // ERR_PUBLISH_FAIL, unless it had already ended.
                if (!isCallEnded() && !success) {
                    // 推流失败踢掉
                    XMPPCallManager.shared().handleCallEnd(mSid, CallEnd.ERR_PUBLISH_FAIL, null);
                }
            }

            @Override
            public void onStreamAdded() {
                // chat media streams were added
                if (mListener != null && !isCallEnded()) {
                    mListener.onStreamAdded(mSid);
                }
            }

            // These four service callbacks are accepted and ignored.
            @Override
            public void onMessageReceived(String message) {
            }

            @Override
            public void onInvited() {
            }

            @Override
            public void onAccepted() {
            }

            @Override
            public void onConnectionStatsUpdate(ConnectionStats stats) {
            }
        };
    }

    /*呼叫开始时间*/
    private long mCallStartTime = System.currentTimeMillis();
    /*视频开始通话时间*/
    private long mCallTime = -1;
    /*开始对接时间*/
    private long mConnectingTime = -1;

    /**
     * mCallStartTime is set by its field initializer when the object is created, before the
     * constructor body runs; mCallTime and mConnectingTime stay -1 until establishment and
     * onUpdateIce respectively.
     */
    public long getCallStartTime() {
        return mCallStartTime;
    }

    public void setmCallStartTime(long aCallStartTime) {
        mCallStartTime = aCallStartTime;
    }

    private String mMid = "";

    public void setMid(String aMid) {
        mMid = aMid;
    }

    public String getMid() {
        return mMid;
    }

    public void onUpdateIce() {
        if (mListener == null || isCallEnded()) {
            return;
        }
        // The connecting time is recorded only when a listener is attached and the call is still
        // live, so without a listener the wait later reported stays -1.
        mConnectingTime = System.currentTimeMillis();
        mListener.onUpdateIce(mSid);
    }

    public void onRtcConnected() {
        if (mListener == null || isCallEnded()) {
            return;
        }
        mListener.onRtcConnected(mSid);
    }

    /**
     * @param aReason 挂断原因
     * @param aDetail 信息
     */
    public void onCallTerminate(String aReason, String aDetail) {
        // Unlike the forwarding methods, this does not check isCallEnded, so it still reports
        // after CANCEL or OVER. Both durations are whole seconds or -1 when the mark was never
        // set; a call established 90.4 s ago reports 90.
        if (mListener == null) {
            return;
        }
        long callTime = -1;
        if (mCallTime != -1) {
            callTime = (System.currentTimeMillis() - mCallTime) / 1000;
        }
        long connectTime = -1;
        if (mConnectingTime > -1) {
            connectTime = (System.currentTimeMillis() - mConnectingTime) / 1000;
        }
        if (mListener != null) {
            mListener.onCallTerminate(mSid, callTime, aReason, aDetail, connectTime);
        }
    }

    public void onCallError(String aError, String aDetail) {
        if (mListener == null) {
            return;
        }
        // Same connecting-time rule as onCallTerminate: seconds since onUpdateIce, or -1.
        long connectTime = -1;
        if (mConnectingTime > -1) {
            connectTime = (System.currentTimeMillis() - mConnectingTime) / 1000;
        }
        mListener.onCallError(mSid, aError, aDetail, connectTime);
    }

    public CallState getOldState() {
        return mOldState;
    }

    /**
     * A new state is accepted only if its ordinal is higher: CALLING to OVER is applied, CALLING
     * to IDLE or OVER to CANCEL is ignored. The listener is told before the fields change, and not
     * at all when the call had already ended, so CANCEL to OVER updates silently.
     */
    public synchronized void setCallState(CallState aState, String aReason) {
        if (aState.ordinal() > mCallState.ordinal()) {
            if (mListener != null && !isCallEnded()) {
                mListener.onCallStateChange(mSid, mCallState, aState);
            }
            mOldState = mCallState;
            mCallState = aState;
            new StringBuilder().append("set call state is ").append(aState).append(" reason is ").
                    append(aReason).append(" sid is ").append(mSid);
        }
    }

    /**
     * 获取阶段
     */
    public CallState getCallState() {
        return mCallState;
    }

    /**
     * With no service attached this reports IDLE instead of querying a service.
     */
    public WebRtcService.RtcState getRtcState() {
        if (mRtcService != null) {
            return mRtcService.getState();
        } else {
            return WebRtcService.RtcState.IDLE;
        }
    }

    public void setIceRole(String aRole) {
        mIceRole = aRole;
    }

    public void setMatchId(String aId) {
        mMatchId = aId;
    }

    public String getMatchId() {
        return mMatchId;
    }

    public void setCallRole(CallRole aRole) {
        mCallRole = aRole;
    }

    public CallRole getCallRole() {
        return mCallRole;
    }

    public String getCallSource() {
        return callSource;
    }

    public void setSourceType(String aSourceType) {
        mSourceType = aSourceType;
    }

    public String getSourceType() {
        return mSourceType;
    }

    /**
     * The listener is cleared first so that callbacks fired during disconnect are dropped. The
     * service is disconnected only when its state's ordinal lies strictly between IDLE and
     * DISCONNECTED, and both its listeners are detached either way.
     */
    public void destroy() {
        new StringBuilder().append("call destroy sid is ").
                append(mSid).append(" state is ").append(mCallState);
        mListener = null;
        if (mRtcService != null) {
            int aState = mRtcService.getState().ordinal();
            if (aState > WebRtcService.RtcState.IDLE.ordinal() && aState < WebRtcService.RtcState.DISCONNECTED.ordinal()) {
                mRtcService.disconnect();
            }
            mRtcService.setListener((WebRtcService.CallListener) null);
            mRtcService.setEventListener((RtcEventListener) null);
        }
        mRtcService = null;
        // After this, getIceServers returns null and addIceServer can no longer be used, so ICE
        // servers must be added before destroy.
        if (iceServers != null) {
            iceServers.clear();
            iceServers = null;
        }

        if (mReceMsgQueue != null) {
            mReceMsgQueue.clear();
            mReceMsgQueue = null;
        }
    }

    public String getSid() {
        return mSid;
    }

    /**
     * Each call replaces the signaling channel with a new one bound to the new sid.
     */
    public void setSid(String aSid) {
        mSid = aSid;
        mXmppSignalingChannel = new XmppSignalingChannel(mSid);
    }

    public CallType getCallType() {
        return type;
    }

    public CallStreams getStreams() {
        return streams;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getCallee() {
        return callee;
    }

    public void setCallee(String callee) {
        this.callee = callee;
    }

    public void addIceServer(String url, String user, String password) {
        // Null credentials become empty strings, matching the one-argument IceServer constructor.
        if (user == null) {
            user = "";
        }
        if (password == null) {
            password = "";
        }
        iceServers.add(new IceServer(url, user, password));
    }

    public List<IceServer> getIceServers() {
        return iceServers;
    }

    /**
     * The service must be non-null, since the observer is attached to it straight away; a later
     * call replaces the service without detaching the earlier one.
     */
    public void setRtcService(WebRtcService rtcService) {
        this.mRtcService = rtcService;
        this.mRtcService.setListener(mRtcObserver);
    }

    private XmppSignalingChannel mXmppSignalingChannel;

    public XmppSignalingChannel getXmppChannel() {
        return mXmppSignalingChannel;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * One ICE server entry; the URL-only constructor leaves user and password empty rather than
     * null.
     */
    public static class IceServer {
        public String url;
        public String user;
        public String password;

        public IceServer(String url) {
            this.url = url;
            this.user = "";
            this.password = "";
        }

        public IceServer(String url, String user, String password) {
            this.url = url;
            this.user = user;
            this.password = password;
        }
    }
}
