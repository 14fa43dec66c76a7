/*
 * Smack IQ provider for "vhub" elements that builds BaseRtcInfo for the SessionRequest,
 * CallAccept, CallReject and CallCheck actions. SessionRequest keeps only the action and sid and
 * needs no Call. The other three require XMPPCallManager to already know the sid, and CallAccept
 * also loads the ICE role and servers into that Call. WebRTCContent, unknown sids and unmatched
 * cases fall back to an EmptyIq.
 */
package co.weldania.xmpp.webrtc.iq;

import co.weldania.xmpp.webrtc.xmpp.Call;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class BaseRtcIQRspParser extends IQProvider {
    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws Exception {
        BaseRtcInfo baseRtcInfo = null;
        if (parser != null) {
            int eventType = parser.getEventType();
            new StringBuilder("BaseRtcIQRspParser:").append(parser.getName()).append("\t").
                    append(parser.getNamespace());
            do {
                // Only the first vhub element with a recognised action is used; with any other
                // action, scanning continues to the end tag.
                if (eventType == XmlPullParser.START_TAG && parser.getName().equals("vhub")) {
                    String action = parser.getAttributeValue(null, "action");
                    String sid = parser.getAttributeValue(null, "sid");
                    if("SessionRequest".equals(action)){
                        // Built with the no-argument constructor because no Call may exist yet for
                        // this sid.
                        baseRtcInfo = new BaseRtcInfo();
                        baseRtcInfo.setAction(action);
                        baseRtcInfo.setSid(sid);
                        break;
                    }else if("CallAccept".equals(action)){
                        Call call =  XMPPCallManager.shared().getCallById(sid);
                        if(call!=null){
                            // A CallAccept for an unknown sid, or a failed ICE walk, leaves the
                            // result null and so returns an EmptyIq.
                            baseRtcInfo = parseIceServer(parser, initialDepth,call, action);
                        }
                        break;
                    }else if("CallReject".equals(action)){
                        Call call =  XMPPCallManager.shared().getCallById(sid);
                        if(call!=null){
                            baseRtcInfo = new BaseRtcInfo(call, action);
                        }
                        break;
                    }else if("CallCheck".equals(action)){
                        Call call =  XMPPCallManager.shared().getCallById(sid);
                        if(call!=null){
                            baseRtcInfo = new BaseRtcInfo(call, action);
                        }
                        break;
                    }else if("WebRTCContent".equals(action)){
                        // WebRTCContent is deliberately left without a result here and becomes an
                        // EmptyIq.
                        break;
                    }
                }
                eventType = parser.next();
            }
            while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        }
        if (baseRtcInfo != null) {
            return baseRtcInfo;
        }
        return new EmptyIq();
    }

    /**
     * Reads the rest of the element into the call: "ice-servers" sets the role, and each "item"
     * adds a url, username and credential. The result exists only if the walk reaches the end tag
     * at initialDepth without an exception.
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
