package co.weldania.xmpp.webrtc.xmpp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcIQParser;
import co.weldania.xmpp.webrtc.iq.BaseRtcIQRequestHandler;
import co.weldania.xmpp.webrtc.iq.BaseRtcIQRspParser;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.iq.BaseRtcMsgParser;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnectionRegistry;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * The calls of this client and their signalling with the video service (vshow:vhub IQs from this
 * client's full JID). It keeps every call by sid, sends the call IQs, and turns what the service
 * sends (parsed by the vhub parsers and handled by BaseRtcIQRequestHandler) into the Call's
 * callbacks. An incoming call (CallIn, checked with CallCheck) is announced by the broadcast
 * com.galtavik.rtc_action_callin with the extra call_sid. WebRTC messages go out numbered per call
 * and are handed to the call's signalling channel in number order, once the call's own channel is
 * connected (the "CalleeSync" message from Call).
 */
public class XMPPCallManager implements ISendInterface, IHandleInterface {

    public static final String ACTION_CALL_IN = "com.galtavik.rtc_action_callin";
    public static final String EXTRA_CALL_SID = "call_sid";

    /** How often a WebRTC message is sent again before the call ends with ERR_RTC_FAIL. */
    private static final int MAX_RETRY = 3;

    /** How a call ended, for ICallManagerListener. */
    public enum CallStatus {
        CANCELED, REJECTED, TERMINATED, FAILED
    }

    private static final XMPPCallManager instance = new XMPPCallManager();

    private Context context;
    private String versionCode;
    private String clientIP;
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    // Calls whose signalling channel is connected, so that received WebRTC messages reach it.
    private final Set<Call> synced = Collections.synchronizedSet(new HashSet<Call>());

    public static XMPPCallManager shared() {
        return instance;
    }

    private XMPPCallManager() {
    }

    /**
     * Keeps the application context and registers the vhub parsers, and the vhub request handler
     * on every XMPP connection made from now on.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        try {
            versionCode = String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ProviderManager.addIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE, new BaseRtcIQParser());
        ProviderManager.addIQProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_RESULT_NAMESPACE, new BaseRtcIQRspParser());
        ProviderManager.addExtensionProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE, new BaseRtcMsgParser());
        XMPPConnectionRegistry.addConnectionCreationListener(
                connection -> connection.registerIQRequestHandler(new BaseRtcIQRequestHandler()));
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public Call getCallById(String aSid) {
        if (aSid == null) {
            return null;
        }
        for (Call call : calls) {
            if (aSid.equals(call.getSid())) {
                return call;
            }
        }
        return null;
    }

    public void addToCallList(Call aCall) {
        if (!calls.contains(aCall)) {
            calls.add(aCall);
        }
    }

    /** True while another call than aSid is under way, so aSid is to be turned down. */
    public boolean isNeedReject(String aSid) {
        for (Call call : calls) {
            if (!call.isCallEnded() && !call.getSid().equals(aSid)) {
                return true;
            }
        }
        return false;
    }

    // ---- sending ---------------------------------------------------------------------------------

    /** A call IQ (set) for the call, with this client's os, package and version. */
    private BaseRtcInfo info(Call aCall, String aAction) {
        BaseRtcInfo info = new BaseRtcInfo(aCall, aAction);
        info.setType(IQ.Type.set);
        info.setOsType("android");
        info.setPkgName(context.getPackageName());
        info.setVersionCode(versionCode);
        return info;
    }

    /** Sends the IQ; the answer, if any is wanted, goes to the listener. */
    private void send(IQ aIq, StanzaListener aAnswer) {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            return;
        }
        try {
            if (aAnswer == null) {
                connection.sendStanza(aIq);
            } else {
                connection.sendIqWithResponseCallback(aIq, aAnswer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends the action for the call of aSid, if there is one. */
    private void send(String aSid, String aAction) {
        Call call = getCallById(aSid);
        if (call != null) {
            send(info(call, aAction), null);
        }
    }

    /**
     * SessionRequest: the service answers with the new sid, under which the call is listed. If
     * the request fails, the call ends with ERR_CALL_EXCEPTION.
     */
    @Override
    public void sendP2pCall(final Call aCall) {
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        try {
            connection.sendIqWithResponseCallback(info(aCall, BaseRtcInfo.ACTION_P2PCALL), (Stanza answer) -> {
                if (answer instanceof BaseRtcInfo) {
                    aCall.setSid(((BaseRtcInfo) answer).getSid());
                    addToCallList(aCall);
                }
            }, e -> {
                aCall.setCallState(Call.CallState.CANCEL, CallEnd.ERR_CALL_EXCEPTION);
                aCall.onCallError(CallEnd.ERR_CALL_EXCEPTION, e.toString());
            });
        } catch (Exception e) {
            aCall.setCallState(Call.CallState.CANCEL, CallEnd.ERR_CALL_EXCEPTION);
            aCall.onCallError(CallEnd.ERR_CALL_EXCEPTION, e.toString());
        }
    }

    /** CallCheck for an incoming call; when the service confirms it, the call is announced. */
    @Override
    public void sendCallCheck(final String aSid) {
        Call call = getCallById(aSid);
        if (call == null) {
            return;
        }
        send(info(call, BaseRtcInfo.ACTION_CALLCHECK), (Stanza answer) -> {
            if (answer instanceof BaseRtcInfo && BaseRtcInfo.ACTION_CALLCHECK.equals(((BaseRtcInfo) answer).getAction())) {
                handleCallIn(aSid);
            }
        });
    }

    /** CallAccept: the answer carries the ICE servers (read into the call by the parser). */
    @Override
    public void sendCallAccept(final String aSid) {
        Call call = getCallById(aSid);
        if (call == null) {
            return;
        }
        send(info(call, BaseRtcInfo.ACTION_CALLACCEPT), (Stanza answer) -> {
            if (answer instanceof BaseRtcInfo && BaseRtcInfo.ACTION_CALLACCEPT.equals(((BaseRtcInfo) answer).getAction())) {
                handleCallResponse(aSid);
            }
        });
    }

    @Override
    public void sendCallCancel(String aSid) {
        send(aSid, BaseRtcInfo.ACTION_CALL_CANCEL);
        handleCallEnd(aSid, CallEnd.ERR_SELF_CANCEL, null);
    }

    @Override
    public void sendCallReject(String aSid, String aReason) {
        Call call = getCallById(aSid);
        if (call != null) {
            BaseRtcInfo info = info(call, BaseRtcInfo.ACTION_CALLREJECT);
            info.setRejectType(aReason);
            send(info, null);
        }
        handleCallEnd(aSid, CallEnd.ERR_SELF_REJECT, aReason);
    }

    /** CallReady for the call whose match id is aMid. */
    @Override
    public void sendCallReady(String aMid) {
        for (Call call : calls) {
            if (aMid != null && aMid.equals(call.getMid())) {
                send(info(call, BaseRtcInfo.ACTION_CALLREADY), null);
            }
        }
    }

    @Override
    public void sendRtcConnect(String aSid) {
        send(aSid, BaseRtcInfo.ACTION_SESSION_CONNECTED);
    }

    @Override
    public void sendRtcFail(String aSid) {
        send(aSid, BaseRtcInfo.ACTION_SESSION_FAILED);
        handleCallEnd(aSid, CallEnd.ERR_SEND_TERMINATE, null);
    }

    @Override
    public void sendRtcTerminate(String aSid) {
        send(aSid, BaseRtcInfo.ACTION_SESSION_DISCONNECT);
        handleCallEnd(aSid, CallEnd.ERR_SEND_TERMINATE, null);
    }

    @Override
    public void sendBlur(String aSid, boolean aBlur) {
        send(aSid, aBlur ? BaseRtcInfo.ACTION_BLUR : BaseRtcInfo.ACTION_BLURCANCEL);
    }

    @Override
    public void sendFaceRecognition(String aSid, boolean aBlur) {
        Call call = getCallById(aSid);
        if (call != null) {
            BaseRtcInfo info = info(call, BaseRtcInfo.ACTION_RECOGNITION);
            info.setFaceHas(aBlur);
            send(info, null);
        }
    }

    /** Tells the matched peer (its full JID) that the match call is off. */
    @Override
    public void sendMatchCallCancel(Call aCall, String aTargetFullJid) {
        BaseRtcInfo info = info(aCall, BaseRtcInfo.ACTION_TRANSMIT);
        info.setTransmitAction(BaseRtcInfo.TRANSMIT_ACTION_CHATCANCEL);
        info.setTarget(aTargetFullJid);
        send(info, null);
    }

    public void sendRMidCheck(Call aCall, String aType) {
        BaseRtcInfo info = info(aCall, BaseRtcInfo.ACTION_RMID_CHECK);
        info.setMatchCallType(aType);
        send(info, null);
    }

    public void sendFaceDetect(Call aCall, boolean aShowing) {
        BaseRtcInfo info = info(aCall, BaseRtcInfo.ACTION_RTRANSMIT);
        info.setTransmitAction(BaseRtcInfo.TRANSMIT_ACTION_FACE_DETECT);
        info.setIsShowing(aShowing);
        send(info, null);
    }

    public void sendFaceIgnore(Call aCall) {
        BaseRtcInfo info = info(aCall, BaseRtcInfo.ACTION_RTRANSMIT);
        info.setTransmitAction(BaseRtcInfo.TRANSMIT_ACTION_FACE_IGNORE);
        send(info, null);
    }

    /** Tells the peer whether this side supports VIP chat. */
    public void sendVipChatExchangeInfo(String aSid, boolean aSupport) {
        Call call = getCallById(aSid);
        if (call != null) {
            BaseRtcInfo info = info(call, BaseRtcInfo.ACTION_VIPCHAT);
            info.setNodeAction(BaseRtcInfo.NODE_ACTION_EXCHANGEINFO);
            info.setIsSupport(aSupport);
            send(info, null);
        }
    }

    /** Answers the peer's VIP chat request. */
    public void responseVipChat(String aSid, boolean aAccept) {
        Call call = getCallById(aSid);
        if (call != null) {
            BaseRtcInfo info = info(call, BaseRtcInfo.ACTION_VIPCHAT);
            info.setNodeAction(BaseRtcInfo.NODE_ACTION_RESPONSE);
            info.setNodeResult(aAccept ? "accept" : "reject");
            send(info, null);
        }
    }

    public void startVipCallCharge(String aSid) {
        send(aSid, BaseRtcInfo.ACTION_VIPCALL_CHARGING);
    }

    /**
     * WebRTCContent to the peer, numbered from 0 per call. A message the service does not take is
     * sent again up to MAX_RETRY times; then the call ends with ERR_RTC_FAIL.
     */
    public void sendRtcMsgWithNo(final RtcTrsMsg aMsg) {
        final Call call = getCallById(aMsg.getSid());
        if (call == null || call.isCallEnded()) {
            return;
        }
        AbstractXMPPConnection connection = XMPPManager.shared().getConnection();
        if (connection == null) {
            handleCallEnd(aMsg.getSid(), CallEnd.ERR_NO_CONNECTION, null);
            return;
        }
        BaseRtcInfo info;
        synchronized (call) {
            if (aMsg.getmMsgNo() < 0) {
                call.mSendNo++;
                aMsg.setmMsgNo(call.mSendNo);
            }
            info = info(call, BaseRtcInfo.ACTION_WEBRTC);
        }
        info.setmRtcJid(aMsg.getPeerid());
        info.setmRtcMsg(aMsg.getMessage());
        info.setmRtcMsgNo(aMsg.getmMsgNo());
        try {
            connection.sendIqWithResponseCallback(info, answer -> {
            }, e -> {
                if (aMsg.mRetryCount++ < MAX_RETRY) {
                    sendRtcMsgWithNo(aMsg);
                } else {
                    handleCallEnd(aMsg.getSid(), CallEnd.ERR_RTC_FAIL, e.toString());
                }
            });
        } catch (Exception e) {
            handleCallEnd(aMsg.getSid(), CallEnd.ERR_NO_CONNECTION, e.toString());
        }
    }

    // ---- handling --------------------------------------------------------------------------------

    /** Announces a checked incoming call to the app. */
    @Override
    public void handleCallIn(String aSid) {
        Intent intent = new Intent(ACTION_CALL_IN);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_CALL_SID, aSid);
        context.sendBroadcast(intent);
    }

    /** The service took this side's accept: the ICE servers are in. */
    @Override
    public void handleCallResponse(String aSid) {
        handleIceServer(aSid);
    }

    @Override
    public void handleIceServer(String aSid) {
        Call call = getCallById(aSid);
        if (call != null) {
            call.onUpdateIce();
        }
    }

    /**
     * A WebRTC message for a call: kept in the call's queue by number and handed to the call's
     * channel in order, from number mReceNo on, once the channel is connected ("CalleeSync").
     * Numbers already handed on are dropped; a message without a number goes at once.
     */
    public void handleRtcMsgWithNo(RtcTrsMsg aMsg) {
        Call call = getCallById(aMsg.getSid());
        if (call == null) {
            return;
        }
        synchronized (call) {
            if (call.mReceMsgQueue == null) {
                return;
            }
            if ("CalleeSync".equals(aMsg.getPeerid())) {
                synced.add(call);
            } else {
                int i = 0;
                while (i < call.mReceMsgQueue.size() && call.mReceMsgQueue.get(i).getmMsgNo() <= aMsg.getmMsgNo()) {
                    i++;
                }
                call.mReceMsgQueue.add(i, aMsg);
            }
            if (!synced.contains(call)) {
                return;
            }
            RtcTrsMsg head;
            while (call.mReceMsgQueue != null && (head = call.mReceMsgQueue.peek()) != null
                    && head.getmMsgNo() <= call.mReceNo) {
                call.mReceMsgQueue.poll();
                if (head.getmMsgNo() == call.mReceNo) {
                    call.mReceNo++;
                } else if (head.getmMsgNo() >= 0) {
                    continue;
                }
                call.getXmppChannel().onMsgReceive(head.getPeerid(), head.getMessage(), head.getmMsgNo(), head.getSid());
            }
        }
    }

    @Override
    public void handleRtcTerminate(String aSid) {
        handleCallEnd(aSid, CallEnd.ERR_BY_TERMINATE, null);
    }

    @Override
    public void handleRtcFailed(String aSid) {
        handleCallEnd(aSid, CallEnd.ERR_RTC_FAILED, null);
    }

    @Override
    public void handleFaceRecognition(String aSid, boolean aBlur) {
        Call call = getCallById(aSid);
        if (call != null) {
            call.onFaceRecognition(aBlur);
        }
    }

    @Override
    public void handleCallBlur(String aSid, boolean aBlur) {
        Call call = getCallById(aSid);
        if (call != null) {
            call.onCallBlur(aBlur);
        }
    }

    /** VipChat from the peer: its request, its answer to ours, or whether it supports VIP chat. */
    public void handleVipCall(BaseRtcInfo aInfo) {
        Call call = getCallById(aInfo.getSid());
        if (call == null) {
            return;
        }
        if (BaseRtcInfo.NODE_ACTION_REQUEST.equals(aInfo.getNodeAction())) {
            call.onVipCall(Call.VipCallStatus.REQUEST);
        } else if (BaseRtcInfo.NODE_ACTION_RESPONSE.equals(aInfo.getNodeAction())) {
            call.onVipCall(aInfo.isVipCallAccept() ? Call.VipCallStatus.ACCEPT : Call.VipCallStatus.REJECT);
        } else if (BaseRtcInfo.NODE_ACTION_EXCHANGEINFO.equals(aInfo.getNodeAction())) {
            call.onVipCallInfo(aInfo.isSupport());
        }
    }

    public void handleFaceDetect(BaseRtcInfo aInfo) {
        Call call = getCallById(aInfo.getSid());
        if (call != null) {
            call.onFaceDetect(aInfo.isShowing());
        }
    }

    public void handleFaceIgnore(BaseRtcInfo aInfo) {
        Call call = getCallById(aInfo.getSid());
        if (call != null) {
            call.onFaceIgnore();
        }
    }

    /** The matched peer called the match off: every call not yet answered is cancelled. */
    @Override
    public void handleCallCancel() {
        for (Call call : calls) {
            if (call.getCallState() == Call.CallState.IDLE) {
                handleCallEnd(call.getSid(), CallEnd.ERR_CALL_CANCEL, null);
            }
        }
    }

    /**
     * Ends the call with the reason: an established call (CALLING) becomes OVER and gets
     * onCallTerminate, any other becomes CANCEL and gets onCallError. Then the call lets go of its
     * media session. An ended call is only let go of.
     */
    @Override
    public void handleCallEnd(String aSid, String aReason, String aDetail) {
        Call call = getCallById(aSid);
        if (call == null) {
            return;
        }
        if (!call.isCallEnded()) {
            if (call.getCallState() == Call.CallState.CALLING) {
                call.setCallState(Call.CallState.OVER, aReason);
                call.onCallTerminate(aReason, aDetail);
            } else {
                call.setCallState(Call.CallState.CANCEL, aReason);
                call.onCallError(aReason, aDetail);
            }
        }
        synchronized (call) {
            synced.remove(call);
            call.destroy();
        }
    }
}
