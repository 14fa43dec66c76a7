/*
 * Smack IQ request handler for set IQs with element "vhub" in namespace "vshow:vhub". It routes
 * each parsed BaseRtcInfo by action string to the matching XMPPCallManager handler, or emits a
 * ReCharge event on the ChatSdk subject for ReChargeSuccess. Any non-null request is answered with
 * a result IQ, even when it is not a BaseRtcInfo or its action matches no branch.
 */
package co.weldania.xmpp.webrtc.iq;

import android.text.TextUtils;

import co.weldania.core.ChatSdk;
import co.weldania.core.events.EventType;
import co.weldania.core.events.ChatEvent;
import co.weldania.xmpp.webrtc.xmpp.RtcTrsMsg;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.EmptyResultIQ;
import org.jivesoftware.smack.packet.IQ;

public class BaseRtcIQRequestHandler implements IQRequestHandler{
    public static final String BASE_NAMESPACE = "vshow:vhub";
    public static final String BASE_ELEMENT ="vhub";

    @Override
    public IQ handleIQRequest(IQ iqRequest) {
        if (iqRequest != null) {
            if(iqRequest instanceof BaseRtcInfo){
                BaseRtcInfo baseRtcInfo = (BaseRtcInfo) iqRequest;
                new StringBuilder("handleIQRequest:").append(baseRtcInfo.getSid()).append("\t").append(baseRtcInfo.toXML().toString());

                if (baseRtcInfo.getAction().equals("PeerAnswered")) {
                    // Only the sid is passed; the ICE role and servers were already stored on the
                    // Call by the parser.
                    XMPPCallManager.shared().handleIceServer(baseRtcInfo.getSid());
                } else if (baseRtcInfo.getAction().equals("WebRTCContent")) {
                    // msg got.
                    RtcTrsMsg tempMsg = new RtcTrsMsg(baseRtcInfo.getmRtcJid(), baseRtcInfo.getSid(), baseRtcInfo.getmRtcMsg());
                    // Carries the parsed rtcmsgno into the message, or -1 when the attribute was
                    // absent.
                    tempMsg.setmMsgNo(baseRtcInfo.getmRtcMsgNo());
                    new StringBuilder("handle with no ")
                            .append(tempMsg.getmMsgNo()).append(" sid is ").append(baseRtcInfo.getSid()).append("IQ id is ")
                            .append(baseRtcInfo.getStanzaId()).append(" msg is ").append(tempMsg.getMessage());
                    XMPPCallManager.shared().handleRtcMsgWithNo(tempMsg);
                } else if (baseRtcInfo.getAction().equals("SessionTerminate")) {
                    XMPPCallManager.shared().handleRtcTerminate(baseRtcInfo.getSid());
                } else if (baseRtcInfo.getAction().equals("SessionFail")) {
                    XMPPCallManager.shared().handleRtcFailed(baseRtcInfo.getSid());
                } else if (baseRtcInfo.getAction().equals("Recognition")) {
                    XMPPCallManager.shared().handleFaceRecognition(baseRtcInfo.getSid(), baseRtcInfo.isFaceHas());
                } else if ("Blur".equals(baseRtcInfo.getAction()) || "BlurCancel".equals(baseRtcInfo.getAction())) {
                    // A single handler covers both actions: true for Blur, false for BlurCancel.
                    XMPPCallManager.shared().handleCallBlur(baseRtcInfo.getSid(), "Blur".equals(baseRtcInfo.getAction()));
                } else if ("ReChargeSuccess".equals(baseRtcInfo.getAction())) {
                    ChatSdk.instance().source().onNext(new ChatEvent(EventType.ReCharge));
                }else if ("VipChat".equals(baseRtcInfo.getAction())) {
                    XMPPCallManager.shared().handleVipCall(baseRtcInfo);
                }else if("Transmit".equals(baseRtcInfo.getAction())){
                    // For Transmit only chatCancel is acted on; faceDetect and faceIgnore are
                    // handled only under RTransmit.
                    if(baseRtcInfo.getTransmitAction().equals("chatCancel")){
                        new StringBuilder("handle chatCancel:").append(baseRtcInfo.getSid());
                        // The cancel applies only when a sid is present and isNeedReject returns
                        // false for it. handleCallCancel itself receives no sid.
                        if(!TextUtils.isEmpty(baseRtcInfo.getSid())&&!XMPPCallManager.shared().isNeedReject(baseRtcInfo.getSid())){
                            XMPPCallManager.shared().handleCallCancel();
                        }
                    }
                }else if("RTransmit".equals(baseRtcInfo.getAction())){
                    if(baseRtcInfo.getTransmitAction().equals("faceDetect")){
                        new StringBuilder("handle faceDetect:").append(baseRtcInfo.getSid());
                        XMPPCallManager.shared().handleFaceDetect(baseRtcInfo);
                    }else if(baseRtcInfo.getTransmitAction().equals("faceIgnore")){
                        new StringBuilder("handle faceIgnore:").append(baseRtcInfo.getSid());
                        XMPPCallManager.shared().handleFaceIgnore(baseRtcInfo);
                    }

                }
            }
            // The result IQ acknowledges the set request whether or not a branch ran.
            return IQ.createResultIQ(iqRequest);
        } else {
            // A null request gets a bare empty result.
            return new EmptyResultIQ();
        }
    }

    @Override
    public Mode getMode() {
        // Async mode lets Smack run requests for this element concurrently rather than one after
        // another.
        return Mode.async;
    }

    @Override
    public IQ.Type getType() {
        return IQ.Type.set;
    }

    @Override
    public String getElement() {
        return BASE_ELEMENT;
    }

    @Override
    public String getNamespace() {
        return BASE_NAMESPACE;
    }
}
