/*
 * Reads incoming "vhub" call-signalling elements and acts on them through XMPPCallManager instead
 * of returning a parsed element. A CallIn builds a callee-side Call from the attributes, unless
 * the caller is blocked, registers it and sends a CallCheck for its sid. A CallError with a sid
 * ends that call with the text of the nested reason element.
 */
package co.weldania.xmpp.webrtc.iq;

import android.text.TextUtils;

import co.weldania.core.ChatSdk;
import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class BaseRtcMsgParser extends ExtensionElementProvider {
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws Exception {
        if (parser != null) {
            int eventType = parser.getEventType();
            // Walks events until the end tag at initialDepth, handling only vhub start tags and
            // skipping all other events.
            do {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals(BaseRtcInfo.BASE_ELEMENT)) {
                        String action = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_ACTION);
                        String sid = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_SID);

                        if (BaseRtcInfo.ACTION_CALLIN.equals(action)) {

                            String caller = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_CALLER);
                            String callee = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_CALLEE);
                            String type = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_TYPE);
                            String stream = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_STREAM);
                            String addon = parser.getAttributeValue(null, BaseRtcInfo.ATTRIBUTE_ADDON);
                            String transmitParam = parser.getAttributeValue(null, BaseRtcInfo.TRANSMIT_PARAM);
                            String GPhoneType = parser.getAttributeValue(null, BaseRtcInfo.BASE_ATT_GPHONETYPE);
                            // A missing GPhoneType attribute becomes "" so the Call never holds
                            // null there.
                            if (GPhoneType == null) {
                                GPhoneType = "";
                            }
                            String callSource = "";
                            // call_source is read from the add_on JSON; missing or malformed JSON
                            // leaves callSource as "".
                            if (!TextUtils.isEmpty(addon)) {
                                try {
                                    JSONObject json = new JSONObject(addon);
                                    callSource = json.optString(BaseRtcInfo.ATTRIBUTE_CALL_SOURCE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Calls from a blocked caller are dropped silently: no Call is created
                            // and no CallCheck is sent.
                            if (!isBlocked(caller)) {
                                // type and streams must exactly match constant names of
                                // Call.CallType and Call.CallStreams, because valueOf only accepts
                                // those.
                                Call call = new Call(caller, callee, Call.CallType.valueOf(type),
                                        Call.CallStreams.valueOf(stream), callSource, "normal");
                                call.setCallRole(Call.CallRole.CALLEE);
                                try {
                                    // A missing or non-JSON transmitParam is caught and ignored,
                                    // so the call goes ahead without filterType and matchId.
                                    JSONObject json = new JSONObject(transmitParam);
                                    String mFilterType = json.optString("filterType");
                                    String mMatchType = json.optString("matchId");
                                    call.putTransmitParam("filterType", mFilterType);
                                    call.putTransmitParam("matchId", mMatchType);
                                } catch (Exception e) {
                                }
                                call.setSid(sid);
                                call.setGPhoneType(GPhoneType);
                                // The call is added to the list before CallCheck is sent, so it is
                                // already registered when the check for its sid goes out.
                                XMPPCallManager.shared().addToCallList(call);
                                XMPPCallManager.shared().sendCallCheck(sid);
                            }
                        } else if (BaseRtcInfo.ACTION_CALLERROR.equals(action) && !TextUtils.isEmpty(sid)) {
                            // getReason advances this same parser, possibly up to the closing tag
                            // at initialDepth.
                            XMPPCallManager.shared().handleCallEnd(sid, getReason(parser, initialDepth), null);
                            // Stops here if getReason already reached the closing tag, so the loop
                            // does not call next() past the end of this element.
                            if (parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth) {
                                break;
                            }
                        }
                    }
                }
                eventType = parser.next();
            } while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        }
        return null;
    }

    /**
     * An empty JID counts as not blocked, and so does any failure of the blocking lookup, so the
     * call is still accepted in that case.
     */
    private boolean isBlocked(String to) {
        if (TextUtils.isEmpty(to)) {
            return false;
        }
        try {
            return ChatSdk.blocking().isBlocked(to);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Moves forward to the first "reason" start tag and returns the text after it; returns "" if
     * the element ends first or parsing fails.
     */
    public String getReason(XmlPullParser parser, int initialDepth) {
        try {
            int eventType = parser.getEventType();
            do {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals(BaseRtcInfo.ERR_ELEMENT)) {
                        parser.next();
                        return parser.getText();
                    }
                }
                eventType = parser.next();
            } while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
