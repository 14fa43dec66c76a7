/*
 * Smack IQ provider that turns incoming "vhub" elements into BaseRtcInfo objects, choosing what to
 * read from the element's action attribute. It looks up the Call for the sid attribute through
 * XMPPCallManager. When no call is known, only "Transmit" creates one; every other action yields
 * nothing. Private helpers each walk events up to an end tag at a given depth and pull out the
 * attributes one action needs. When nothing is produced, an EmptyIq is returned instead of null.
 * The request handler in this package branches on the same action strings.
 */
package co.weldania.xmpp.webrtc.iq;

import android.text.TextUtils;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class BaseRtcIQParser extends IQProvider {
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws Exception {
        BaseRtcInfo info = null;
        if (parser != null) {
            int eventType = parser.getEventType();
            do {
                // The first vhub start tag decides the result. If the sid is known but the action
                // matches none of the branches, the loop keeps scanning.
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("vhub")) {
                    String action = parser.getAttributeValue(null, "action");

                    String sid = parser.getAttributeValue(null, "sid");
                    Call call = XMPPCallManager.shared().getCallById(sid);
                    // For an unknown sid, a Transmit builds a P2P video Call from the caller and
                    // callee attributes. Any other action breaks out with info still null, so the
                    // result is an EmptyIq.
                    if (call == null) {
                        if ("Transmit".equals(action)) {
                            String caller = parser.getAttributeValue(null, "caller");
                            String callee = parser.getAttributeValue(null, "callee");
                            call = new Call(caller,
                                    callee,
                                    Call.CallType.P2P,
                                    Call.CallStreams.VIDEO,
                                    "", "match");
                            info = parseTransmitMsg(parser, initialDepth, call, action);
                        }

                        break;
                    } else if ("PeerAnswered".equals(action)) {
                        // The call's start time is set when the peer answers, before the ICE data
                        // is read into the call.
                        call.setmCallStartTime(System.currentTimeMillis());
                        info = parseIceServer(parser, initialDepth, call, action);
                        break;
                    } else if ("WebRTCContent".equals(action)) {
                        info = parseRtcMsg(parser, initialDepth, call, action);
                        break;
                    } else if ("SessionTerminate".equals(action) || "SessionFail".equals(action)) {
                        info = new BaseRtcInfo(call, action);
                        break;
                    } else if ("Recognition".equals(action)) {
                        info = parseFaceMsg(parser, initialDepth, call, action);
                        break;
                    } else if ("Blur".equals(action) || "BlurCancel".equals(action) || "ReChargeSuccess".equals(action)) {
                        info = new BaseRtcInfo(call, action);
                        break;
                    } else if ("VipChat".equals(action)) {
                        // VipChat uses the vhub element's own depth instead of initialDepth, so
                        // its walk ends at the vhub end tag.
                        int nodeDepth = parser.getDepth();
                        info = parseVipChatMsg(parser, nodeDepth, call, action);
                        break;
                    } else if ("RTransmit".equals(action)) {
                        info = parseTransmitMsg(parser, initialDepth, call, action);
                        break;
                    }
                }
                eventType = parser.next();
            }
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        }
        if (info != null) {
            return info;
        }
        return new EmptyIq();
    }

    /**
     * Returns a result for the first "node" whose action is chatCancel, faceDetect or faceIgnore.
     * Nodes with other actions are skipped, and null is returned if none matches before the end
     * tag.
     */
    private BaseRtcInfo parseTransmitMsg(XmlPullParser parser, int initialDepth, Call call, String action) {
        BaseRtcInfo result = null;
        try {
            if (parser != null) {
                int eventType = parser.getEventType();
                do {
                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("node")) {
                        String nodeAction = parser.getAttributeValue(null, "action");
                        if (!TextUtils.isEmpty(nodeAction)) {
                            if (nodeAction.equals("chatCancel")) {
                                result = new BaseRtcInfo(call, action);
                                result.setTransmitAction(nodeAction);
                                break;
                            } else if (nodeAction.equals("faceDetect")) {
                                result = new BaseRtcInfo(call, action);
                                result.setTransmitAction(nodeAction);
                                // isShowing is stored as the raw attribute string, or null if
                                // absent.
                                result.setIsShowing(parser.getAttributeValue(null, "isShowing"));
                                break;
                            } else if (nodeAction.equals("faceIgnore")) {
                                result = new BaseRtcInfo(call, action);
                                result.setTransmitAction(nodeAction);
                                break;
                            }
                        }
                    }

                    eventType = parser.next();
                }
                while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each "node" start tag replaces the model, so the last node's action, result and isSupport
     * win; all are raw attribute strings.
     */
    private BaseRtcInfo parseVipChatMsg(XmlPullParser parser, int nodeDepth, Call call, String action) {
        BaseRtcInfo model = null;
        try {
            do {
                if ((parser.getEventType() == XmlPullParser.START_TAG)) {
                    String startName = parser.getName();
                    if (TextUtils.equals(startName, "node")) {
                        model = new BaseRtcInfo(call, action);
                        model.setNodeAction(parser.getAttributeValue(null, "action"));
                        model.setNodeResult(parser.getAttributeValue(null, "result"));
                        model.setIsSupport(parser.getAttributeValue(null, "isSupport"));
                    }
                }
                parser.next();
            }
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == nodeDepth));
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other helpers, a failure here discards any node already read.
            return null;
        }
        return model;
    }

    /**
     * Only the first "rtcnode" counts; its jid, message and message number are copied into a new
     * BaseRtcInfo.
     */
    private BaseRtcInfo parseRtcMsg(XmlPullParser parser, int initialDepth, Call call, String action) {
        BaseRtcInfo result = null;
        try {
            if (parser != null) {
                int eventType = parser.getEventType();
                do {
                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("rtcnode")) {
                        String id = parser.getAttributeValue(null, "rtcjid");
                        String msg = parser.getAttributeValue(null, "rtcmessage");
                        String rtcMsgNo = parser.getAttributeValue(null, "rtcmsgno");
                        BaseRtcInfo rtcInfo = new BaseRtcInfo(call, action);

                        // A missing number becomes -1, and "7" becomes 7. Non-numeric text throws
                        // before result is assigned, so the method returns null.
                        if (TextUtils.isEmpty(rtcMsgNo)) {
                            rtcInfo.setmRtcMsgNo(-1);
                        } else {
                            int msgNo = Integer.valueOf(rtcMsgNo);
                            rtcInfo.setmRtcMsgNo(msgNo);
                        }
                        rtcInfo.setmRtcJid(id);
                        rtcInfo.setmRtcMsg(msg);
                        result = rtcInfo;
                        break;
                    }
                    eventType = parser.next();
                }
                while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private BaseRtcInfo parseFaceMsg(XmlPullParser parser, int initialDepth, Call call, String action) {
        BaseRtcInfo result = null;
        try {
            if (parser != null) {
                int eventType = parser.getEventType();
                do {
                    if (eventType == XmlPullParser.START_TAG && parser.getName().equals("face")) {
                        String facehas = parser.getAttributeValue(null, "facehas");
                        result = new BaseRtcInfo(call, action);
                        // Only the exact text "yes" counts as a face; "YES" or a missing attribute
                        // gives false.
                        boolean isFaceHas = !TextUtils.isEmpty(facehas) && facehas.equals("yes");
                        result.setFaceHas(isFaceHas);
                        break;
                    }
                    eventType = parser.next();
                }
                while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the whole subtree into the call: "ice-servers" sets the ICE role, and each "item" adds
     * one server with url, username and credential. The result is created only after the walk
     * finishes, so an exception returns null while servers added so far stay on the call.
     */
    private BaseRtcInfo parseIceServer(XmlPullParser parser, int initialDepth, Call call, String action) {
        BaseRtcInfo result = null;
        try {
            if (parser != null) {
                int eventType = parser.getEventType();
                do {
                    if (eventType == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("ice-servers")) {
                            call.setIceRole(parser.getAttributeValue(null, "role"));
                        } else if (parser.getName().equals("item")) {
                            call.addIceServer(parser.getAttributeValue(null, "url"),
                                    parser.getAttributeValue(null, "username"),
                                    parser.getAttributeValue(null, "credential"));
                        }
                    }
                    eventType = parser.next();
                }
                while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
                result = new BaseRtcInfo(call, action);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
