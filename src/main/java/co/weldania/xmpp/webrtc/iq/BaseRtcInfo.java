/*
 * Builds the outgoing call-signalling IQ: a "vhub" element in the "vshow:vhub" namespace, sent
 * from the local full JID to the video service. The Call-based constructor copies caller, callee,
 * type, streams, source type and sid from a Call. It also packs the call source and the call's
 * transmit parameters into JSON strings. Setters then fill the action-specific fields.
 * getIQChildElementBuilder writes the shared attributes, then the attributes and child element
 * that match mAction, so every setter must run before the packet is serialized.
 */
package co.weldania.xmpp.webrtc.iq;

import android.text.TextUtils;

import co.weldania.core.ChatSdk;
import co.weldania.core.dao.User;
import co.weldania.xmpp.XMPPIQManager;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import org.jivesoftware.smack.packet.IQ;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRtcInfo extends IQ {
    /**
     * The request namespace is passed to IQ in the no-arg constructor; the result namespace is not
     * read anywhere in this class.
     */
    public static final String BASE_NAMESPACE = "vshow:vhub";
    public static final String BASE_RESULT_NAMESPACE = "vshow:vhub-result";

    public static final String BASE_ELEMENT = "vhub";
    public static final String BASE_ATT_ACTION = "action";
    public static final String BASE_ATT_SID = "sid";
    public static final String BASE_ATT_CALLER = "caller";
    public static final String BASE_ATT_CALLEE = "callee";
    public static final String BASE_ATT_TYPE = "type";
    public static final String BASE_ATT_STREAM = "streams";
    public static final String BASE_ATT_SOURCETYPE = "sourceType";
    public static final String BASE_ATT_IP = "ip";
    public static final String BASE_ATT_REGION = "region";
    public static final String BASE_ATT_CALL_TYPE = "callerMatchType";
    public static final String BASE_ATT_TARGET = "target";
    public static final String BASE_ATT_REJECT_TYPE = "rejectType";
    public static final String BASE_ATT_RECHARGE_TYPE = "recharge_type";
    public static final String ATTRIBUTE_CALL_SOURCE = "call_source";
    public static final String ATTRIBUTE_ADDON = "add_on";
    public static final String BASE_ATT_GPHONETYPE = "GPhoneType";
    public static final String CALL_ATT_OSTYPE = "os";
    public static final String CALL_ATT_PKGNAME = "pkgName";
    public static final String CALL_ATT_VERSIONCODE = "version";
    /**
     * Values of the "action" attribute; mAction selects which optional attributes and which child
     * element getIQChildElementBuilder emits.
     */
    public static final String ACTION_PEERANSWERED = "PeerAnswered";
    public static final String ACTION_P2PCALL = "SessionRequest";
    public static final String ACTION_RMID_CHECK = "RMidCheck";
    public static final String ACTION_CALLIN = "CallIn";
    public static final String ACTION_CALLERROR = "CallError";
    public static final String ACTION_CALLACCEPT = "CallAccept";
    public static final String ACTION_BLUR = "Blur";
    public static final String ACTION_BLURCANCEL = "BlurCancel";
    public static final String ACTION_RECHARGE = "ReChargeSuccess";
    public static final String ACTION_CALLREJECT = "CallReject";
    public static final String ACTION_CALL_CANCEL = "CallCancel";
    public static final String ACTION_SESSION_CONNECTED = "SessionSuccess";
    public static final String ACTION_SESSION_FAILED = "SessionFail";
    public static final String ACTION_SESSION_DISCONNECT = "SessionTerminate";
    public static final String ACTION_HEARTBEAT = "SessionHeartbeat";
    public static final String ACTION_CALLCHECK = "CallCheck";
    public static final String ACTION_WEBRTC = "WebRTCContent";
    public static final String ACTION_CALLREADY = "CallReady";
    public static final String ACTION_RECOGNITION = "Recognition";
    public static final String ACTION_VIPCALL_CHARGING = "VipCallCharging";
    public static final String ACTION_VIPCHAT = "VipChat";
    public static final String ACTION_TRANSMIT = "Transmit";
    public static final String ACTION_RTRANSMIT = "RTransmit";
    public static final String ERR_ELEMENT = "reason";

    /**
     * Child element written only for WebRTCContent, carrying the JID, message text and message
     * number.
     */
    public static final String RTC_ELEMENT = "rtcnode";
    public static final String RTC_ATT_JID = "rtcjid";
    public static final String RTC_ATT_MSG = "rtcmessage";
    public static final String RTC_ATT_MSGNO = "rtcmsgno";

    /**
     * Child element written only for Recognition; facehas holds "yes" or "no" as set by
     * setFaceHas.
     */
    public static final String FACE_ELEMENT = "face";
    public static final String FACE_ATT_HAS = "facehas";
    public static final String FACE_ATT_ISSHOWING = "isShowing";

    /**
     * Transmit and RTransmit both write a "node" child whose "action" attribute holds
     * mTransmitAction, not mAction.
     */
    public static final String TRANSMIT_PUBLIC_ELEMENT = "node";
    public static final String TRANSMIT_PUBLIC_ATT = "action";
    public static final String TRANSMIT_ACTION_FACE_DETECT = "faceDetect";
    public static final String TRANSMIT_ACTION_FACE_IGNORE = "faceIgnore";
    public static final String TRANSMIT_ACTION_CHATCANCEL = "chatCancel";

    /**
     * Same "node" element name as the transmit child, used by VipChat with its own action,
     * isSupport and result attributes.
     */
    public static final String NODE_ELEMENT = "node";
    public static final String NODE_ATT_ACTION = "action";
    public static final String NODE_ATT_RESULT = "result";
    public static final String NODE_ACTION_REQUEST = "request";
    public static final String NODE_ACTION_RESPONSE = "response";
    public static final String NODE_ACTION_EXCHANGEINFO = "exchangeInfo";
    public static final String EXCHANGEINFO_ATT_ISSUPPORT = "isSupport";

    public static final String ICE_ELEMENT = "ice-servers";
    public static final String ICE_ITEM_ELEMENT = "item";
    public static final String ICE_ATT_URL = "url";
    public static final String ICE_ATT_USERNAME = "username";
    public static final String ICE_ATT_PWD = "credential";
    public static final String ICE_ATT_ROLE = "role";
    public static final String RESPONSE_ATT_RESULT = "result";
    public static final String TRANSMIT_PARAM = "transmitParam";


    /**
     * Several flags are kept as the strings "yes"/"no", so they can be written straight into XML
     * attributes; a null value means the attribute is left out.
     */
    private String mNodeAction = null;
    private String mNodeResult = null;
    private String mIsSupport = null; //是否支持本次会话
    private String mIsShowing = null;
    private String transmitParam = null;


    protected Call.CallType mType;
    protected Call.CallStreams mStreams;
    protected String mIp;
    protected String mRegion;
    private String mSourceType;
    private String target;//目标用户jid
    private String matchCallType;
    protected String rejectType;//sip拒绝类型
    /**
     * Defaults to "server" and is only written for SessionRequest and RMidCheck.
     */
    protected String rechargeType = "server";
    private String mMatchId;//如果是匹配会话则需要有matchid
    protected String osType;
    protected String pkgName;
    protected String versionCode;
    protected String mCaller;
    protected String mCallee;
    protected String mSid;
    protected String mRtcJid;
    protected String mRtcMsg;
    /**
     * A primitive, so it is 0 until set and is always written as a decimal string in rtcmsgno.
     */
    protected int mRtcMsgNo;
    protected String mAction;
    protected String mAddon;
    protected String mFaceHas;
    private String mTransmitAction;

    public String getTransmitParam() {
        return transmitParam;
    }

    public void setTransmitParam(String transmitParam) {
        this.transmitParam = transmitParam;
    }

    public String getNodeAction() {
        return mNodeAction;
    }

    public void setNodeAction(String nodeAction) {
        this.mNodeAction = nodeAction;
    }

    public boolean isVipCallAccept() {
        // True only when the node result is exactly "accept"; null or any other value gives false.
        return "accept".equals(mNodeResult) ? true : false;
    }

    public String getNodeResult() {
        return mNodeResult;
    }

    public void setNodeResult(String nodeResult) {
        this.mNodeResult = nodeResult;
    }

    public boolean isSupport() {
        // Any value other than exactly "yes", including null or a raw string set through the
        // String overload, reads as false.
        return "yes".equals(mIsSupport) ? true : false;
    }

    public void setIsSupport(boolean isSupport) {
        if (isSupport) {
            mIsSupport = "yes";
        } else {
            mIsSupport = "no";
        }
    }

    public void setIsSupport(String isSupport) {
        // Stores the raw string as is, so values other than "yes"/"no" are sent unchanged in the
        // isSupport attribute.
        this.mIsSupport = isSupport;
    }

    public boolean isShowing() {
        return "yes".equals(mIsShowing) ? true : false;
    }

    /**
     * true代表正在显示，false代表没有显示
     *
     * @param isShowing
     */
    public void setIsShowing(boolean isShowing) {
        if (isShowing) {
            mIsShowing = "yes";
        } else {
            mIsShowing = "no";
        }
    }

    /**
     * Stores the raw string; isShowing() reads true only for "yes".
     */
    public void setIsShowing(String isShowing) {
        this.mIsShowing = isShowing;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTransmitAction(String transmitAction) {
        this.mTransmitAction = transmitAction;
    }

    public String getTransmitAction() {
        return mTransmitAction;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setOsType(String ostype) {
        this.osType = ostype;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setFaceHas(boolean hasFace) {
        if (hasFace) {
            mFaceHas = "yes";
        } else {
            mFaceHas = "no";
        }
    }

    public boolean isFaceHas() {
        // The empty check is redundant with equals("yes"); the result is true only when
        // setFaceHas(true) has run.
        return !TextUtils.isEmpty(mFaceHas) && mFaceHas.equals("yes") ? true : false;
    }

    public String getRejectType() {
        return rejectType;
    }

    public void setRejectType(String rejectType) {
        this.rejectType = rejectType;
    }

    public String getMatchCallType() {
        return matchCallType;
    }

    public void setMatchCallType(String matchCallType) {
        this.matchCallType = matchCallType;
    }

    public String getmRtcJid() {
        return mRtcJid;
    }

    public void setmRtcJid(String mRtcJid) {
        this.mRtcJid = mRtcJid;
    }

    public String getmRtcMsg() {
        return mRtcMsg;
    }

    public void setmRtcMsg(String mRtcMsg) {
        this.mRtcMsg = mRtcMsg;
    }

    public int getmRtcMsgNo() {
        return mRtcMsgNo;
    }

    public void setmRtcMsgNo(int mRtcMsgNo) {
        this.mRtcMsgNo = mRtcMsgNo;
    }

    public void setCallType(Call.CallType callType) {
        this.mType = callType;
    }

    public Call.CallType getCallType() {
        return this.mType;
    }

    public void setCallStream(Call.CallStreams callStream) {
        this.mStreams = callStream;
    }

    public Call.CallStreams getCallStream() {
        return this.mStreams;
    }

    public String getAction() {
        return this.mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public String getCaller() {
        return this.mCaller;
    }

    public void setCaller(String caller) {
        this.mCaller = caller;
    }

    public String getCallee() {
        return this.mCallee;
    }

    public void setCallee(String callee) {
        this.mCallee = callee;
    }


    public String getSid() {
        return this.mSid;
    }

    public void setSid(String sid) {
        this.mSid = sid;
    }

    /**
     * Every instance is addressed the same way: initFullJId runs first so that fullFromJid holds
     * the local full JID before it is used as the sender.
     */
    public BaseRtcInfo() {
        super(BASE_ELEMENT, BASE_NAMESPACE);

        XMPPIQManager.share().initFullJId();
        this.setFrom(XMPPIQManager.share().fullFromJid);
        this.setTo(XMPPManager.shared().getVideoServiceName());
    }

    /**
     * Calls this() first so the from/to addressing is set before the call fields are copied.
     */
    public BaseRtcInfo(Call call, String action) {
        this();

        // The client IP and the current user's country code are sent with every call-based packet;
        // region becomes "" when no user is logged in.
        mIp = XMPPCallManager.shared().getClientIP();
        User u = ChatSdk.currentUser();
        if (u != null) {
            mRegion = u.getCountryCode();
        } else {
            mRegion = "";
        }
        mCaller = call.getCaller();
        mCallee = call.getCallee();
        mType = call.getCallType();
        mStreams = call.getStreams();
        mSourceType = call.getSourceType();
        // matchId is kept only for calls whose source type is "match" and is written only under
        // that same condition.
        if ("match".equals(mSourceType)) {
            mMatchId = call.getMatchId();
        }

        // A null or empty sid becomes "", so the sid attribute is still written, as sid="".
        if (TextUtils.isEmpty(call.getSid())) {
            mSid = "";
        } else {
            mSid = call.getSid();
        }

        mAction = action;

        // For a call source of "x" this gives mAddon = {"call_source":"x"}; if put throws, mAddon
        // stays null and the add_on attribute is skipped.
        JSONObject addon = new JSONObject();
        try {
            addon.put(ATTRIBUTE_CALL_SOURCE, call.getCallSource());
            mAddon = addon.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copies each entry of the call's transmit map into a JSON object; an empty map still
        // yields "{}", so transmitParam is always written.
        JSONObject transmitParam = new JSONObject();
        try {
            for (String key : call.getTransmitParam().keySet()) {
                transmitParam.put(key, call.getTransmitParam().get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.setTransmitParam(transmitParam.toString());
    }

    /**
     * Writes attributes with optAttribute, which skips null values, then closes the start tag and
     * appends at most one child element chosen by mAction.
     */
    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.optAttribute(BASE_ATT_ACTION, mAction);
        xml.optAttribute(BASE_ATT_SID, mSid);
        xml.optAttribute(BASE_ATT_CALLEE, mCallee);
        xml.optAttribute(BASE_ATT_CALLER, mCaller);
        // Null enums become "", so the type and streams attributes are still present, only empty.
        xml.optAttribute(BASE_ATT_TYPE, mType == null ? "" : mType.toString());
        xml.optAttribute(BASE_ATT_STREAM, mStreams == null ? "" : mStreams.toString());
        xml.optAttribute(BASE_ATT_IP, mIp);
        xml.optAttribute(BASE_ATT_REGION, mRegion);
        xml.optAttribute(BASE_ATT_TARGET, this.target);
        // rejectType is only meaningful for CallReject and is left out for every other action.
        if (TextUtils.equals(mAction, BaseRtcInfo.ACTION_CALLREJECT)) {
            xml.optAttribute(BASE_ATT_REJECT_TYPE, this.rejectType);
        }
        // Recharge type and source type go only on SessionRequest and RMidCheck; callerMatchType
        // is added only for RMidCheck.
        if (TextUtils.equals(mAction, BaseRtcInfo.ACTION_P2PCALL) || TextUtils.equals(mAction, BaseRtcInfo.ACTION_RMID_CHECK)) {
            xml.optAttribute(BASE_ATT_RECHARGE_TYPE, this.rechargeType);
            xml.optAttribute(BASE_ATT_SOURCETYPE, mSourceType);

            if ("match".equals(mSourceType)) {
                xml.optAttribute("matchId", mMatchId);
            }
            if (TextUtils.equals(mAction, BaseRtcInfo.ACTION_RMID_CHECK)) {
                xml.optAttribute(BASE_ATT_CALL_TYPE, this.matchCallType);
            }
        }
        xml.optAttribute(CALL_ATT_OSTYPE, osType);
        xml.optAttribute(CALL_ATT_PKGNAME, pkgName);
        xml.optAttribute(CALL_ATT_VERSIONCODE, versionCode);
        xml.optAttribute(ATTRIBUTE_ADDON, mAddon);
        xml.optAttribute(TRANSMIT_PARAM, transmitParam);
        // Ends the vhub start tag; every attribute must be written before this call and every
        // child element after it.
        xml.rightAngleBracket();

        // Actions not matched below get no child element; the attribute-only vhub element is then
        // complete.
        if (mAction.equals(ACTION_WEBRTC)) {
            xml.halfOpenElement(RTC_ELEMENT);
            xml.optAttribute(RTC_ATT_JID, mRtcJid);
            xml.optAttribute(RTC_ATT_MSG, mRtcMsg);
            xml.optAttribute(RTC_ATT_MSGNO, String.valueOf(mRtcMsgNo));
            xml.rightAngleBracket();
            xml.closeElement(RTC_ELEMENT);
        } else if (mAction.equals(ACTION_RECOGNITION)) {
            xml.halfOpenElement(FACE_ELEMENT);
            xml.optAttribute(FACE_ATT_HAS, mFaceHas);
            xml.rightAngleBracket();
            xml.closeElement(FACE_ELEMENT);
        } else if (ACTION_VIPCHAT.equals(mAction)) {
            xml.halfOpenElement(NODE_ELEMENT);
            xml.optAttribute(NODE_ATT_ACTION, mNodeAction);
            xml.optAttribute(EXCHANGEINFO_ATT_ISSUPPORT, mIsSupport);
            xml.optAttribute(NODE_ATT_RESULT, mNodeResult);
            xml.rightAngleBracket();
            xml.closeElement(NODE_ELEMENT);
        } else if (mAction.equals(ACTION_TRANSMIT)) {
            xml.halfOpenElement(NODE_ELEMENT);
            xml.optAttribute(TRANSMIT_PUBLIC_ATT, mTransmitAction);
            if (TRANSMIT_ACTION_CHATCANCEL.equals(mAction)) {
            }
            xml.rightAngleBracket();
            xml.closeElement(NODE_ELEMENT);
        } else if (mAction.equals(ACTION_RTRANSMIT)) {
            xml.halfOpenElement(NODE_ELEMENT);
            // isShowing is attached only when the transmit action is faceDetect.
            xml.optAttribute(TRANSMIT_PUBLIC_ATT, mTransmitAction);
            if (TRANSMIT_ACTION_FACE_DETECT.equals(mTransmitAction)) {
                xml.optAttribute(FACE_ATT_ISSHOWING, mIsShowing);
            }
            xml.rightAngleBracket();
            xml.closeElement(NODE_ELEMENT);
        }

        return xml;
    }
}
