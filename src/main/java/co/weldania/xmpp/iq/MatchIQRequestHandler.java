/*
 * Handles incoming set-type match queries by turning the parsed MatchIQ into a WebIQResult and
 * publishing it with a user as a MatchResult event through ChatSdk. A non-empty jid marks a
 * successful match: its call details and rtc type are copied and its user is loaded from that jid.
 * Otherwise the result is unMatched and carries only the wait details. Each request is answered
 * with an empty result IQ after the event is sent.
 */
package co.weldania.xmpp.iq;

import co.weldania.core.ChatSdk;
import co.weldania.core.dao.User;
import co.weldania.core.events.EventType;
import co.weldania.core.events.ChatEvent;
import co.weldania.core.types.WebIQResult;

import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.IQ;

public class MatchIQRequestHandler implements IQRequestHandler {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:veegomatch";

    @Override
    public IQ handleIQRequest(IQ iqRequest) {
        // The cast assumes the request was parsed into a MatchIQ, the type MatchIQProvider
        // returns.
        MatchIQ iq = (MatchIQ)iqRequest;

        WebIQResult iqResult = new WebIQResult();
        // This blank User is what gets published in the unmatched case; the matched case replaces
        // it.
        User user = new User();

        if (iq.getJid() != null && iq.getJid().length()>0){
            iqResult.resultType = WebIQResult.ResultType.success;
            iqResult.mid = iq.getMid();
            iqResult.jid = iq.getJid();
            iqResult.caller = iq.getCaller();
            iqResult.callee = iq.getCallee();
            iqResult.fullCallee = iq.getFullCallee();
            iqResult.fullCaller = iq.getFullCaller();
            iqResult.action = iq.getAction();
            iqResult.videoUrl = iq.getVideoUrl();
            iqResult.time = iq.getTime();
            iqResult.callerMatchType = iq.getCallerMatchType();
            iqResult.waitAction = iq.getWaitAction();
            iqResult.content = iq.getContent();
            iqResult.realAccount = iq.isRealAccount();
            iqResult.faceRecordInfo = iq.getFaceRecordInfo();

            String rtc = iq.getRtc();
            if (rtc != null && rtc.length()>0){
                // The kind of peer is taken from the last character of rtc: "10" ends in 0 and
                // gives normal, "21" gives robot, and a value ending in any other character leaves
                // rtcType unset here.
                if (rtc.endsWith("0")) {
                    iqResult.rtcType = WebIQResult.RtcType.normal;
                } else if (rtc.endsWith("1")) {
                    iqResult.rtcType = WebIQResult.RtcType.robot;
                } else if (rtc.endsWith("2")) {
                    iqResult.rtcType = WebIQResult.RtcType.qc;
                }else if (rtc.endsWith("3")){
                    iqResult.rtcType = WebIQResult.RtcType.anchor;
                }
            }
            user = ChatSdk.users().loadUserFromJid(iq.getJid());
        }else {
            iqResult.resultType = WebIQResult.ResultType.unMatched;
            iqResult.action = iq.getAction();
            iqResult.waitAction = iq.getWaitAction();
            iqResult.content = iq.getContent();
            iqResult.expire = iq.getExpire();
        }

        ChatSdk.events().source()
                .onNext(new ChatEvent(EventType.MatchResult, iqResult, user));
        // Replies with an empty result IQ built from the request, acknowledging the set.
        return IQ.createResultIQ(iqRequest);
    }

    @Override
    public Mode getMode() {
        // async lets Smack run this handler without waiting for earlier requests to finish.
        return Mode.async;
    }

    @Override
    public IQ.Type getType() {
        return IQ.Type.set;
    }

    @Override
    public String getElement() {
        // The element, namespace and set type returned here decide which incoming IQs reach this
        // handler; they equal MatchIQ's ELEMENT and NAMESPACE and the constants above.
        return "query";
    }

    @Override
    public String getNamespace() {
        return MatchIQ.NAMESPACE;
    }


}
