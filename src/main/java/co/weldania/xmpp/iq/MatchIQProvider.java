/*
 * Turns an incoming match query into a MatchIQ. A root element named customError yields an error
 * IQ whose errorType is the first attribute value of the last start tag seen. Any other root
 * yields a plain MatchIQ that is flagged as a response and filled from the response child's
 * attributes. Both paths read events until the end tag at initialDepth, leaving the parser on the
 * closing tag of the element it started at.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class MatchIQProvider extends IQProvider {

    public MatchIQProvider() {
        super();
    }

    @Override
    public MatchIQ parse(XmlPullParser parser, int initialDepth) throws Exception {

        // The parser sits on the start tag of the element being parsed, so getName here is the
        // root's name.
        if (TextUtils.equals(parser.getName(), MatchIQ.ELEMENT_ERROR)){
            MatchIQ iq = new MatchIQ(MatchIQ.ELEMENT_ERROR,MatchIQ.NAMESPACE);
            do {
                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    // Runs on every start tag, the root included, so the value from the last start
                    // tag inside the error element is the one kept.
                    iq.setErrorType(parser.getAttributeValue(0));
                }
                parser.next();
            } while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));

            new StringBuilder("iq:").append(iq.toXML());
            return iq;
        }

        // Default constructor, so the result is named query in the match namespace.
        MatchIQ iq = new MatchIQ();

        do {
            if (parser.getEventType() == XmlPullParser.START_TAG
                    && TextUtils.equals(parser.getName(),MatchIQ.ELEMENT_RESPONSE)) {
                // The response flag is set even when too few attributes are present, so the object
                // still serializes as a response element.
                iq.setResponse(true);

                // With fewer than two attributes none are read; otherwise getAttributeValue
                // returns null for each absent name. Attributes not read here, such as pCount,
                // productId or the sex values, keep their defaults.
                if (parser.getAttributeCount() >= 2) {
                    iq.setMid(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_MID));
                    iq.setJid(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_JID));
                    iq.setCaller(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_CALLER));
                    iq.setCallee(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_CALLEE));
                    iq.setRtc(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_RTC));
                    iq.setVideoUrl(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_VIDEO));
                    iq.setFullCallee(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_FULL_CALLEE));
                    iq.setFullCaller(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_FULL_CALLER));
                    iq.setTime(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_TIME));
                    iq.setCallerMatchType(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_CALLER_MATCHTYPE));
                    // Reads the shared action attribute into waitAction; the action field itself
                    // is not set here.
                    iq.setWaitAction(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_WAIT_ACTION));
                    iq.setContent(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_CONTENT));
                    iq.setExpire(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_EXPIRE));
                    iq.setRealAccount(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_IS_ALIVE));
                    iq.setFaceRecordInfo(parser.getAttributeValue(null,MatchIQ.ATTRIBUTE_FACE_RECORD));
                }

            }

            // Advancing before the check means the loop stops right on the root's end tag, not
            // past it.
            parser.next();
        } while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));

        new StringBuilder("iq:").append(iq.toXML());
        return iq;
    }

}
