/*
 * Walks the query up to its end tag at initialDepth. For each child named interval, quality,
 * status or firstframe, it steps one event into the child and stores the parser's text there.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class QueryReportMonitorIQProvider extends IQProvider {

    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws Exception {

        QueryReportMonitorIQ iq = new QueryReportMonitorIQ("","");
        // eventType mirrors the parser's current event and is updated by every next call.
        int eventType = parser.getEventType();
        do {
            if (eventType == XmlPullParser.START_TAG){
                String name = parser.getName();
                if (TextUtils.equals(name,QueryReportMonitorIQ.ATTRIBUTE_INTERVAL)){
                    // One next moves onto the child's text, so a status child holding ok is stored
                    // as "ok"; the next call at the loop end then moves to the child's end tag.
                    eventType = parser.next();
                    iq.setInterval(parser.getText());
                }else if(TextUtils.equals(name,QueryReportMonitorIQ.ATTRIBUTE_QUALITY)){
                    eventType = parser.next();
                    iq.setQuality(parser.getText());
                }else if(TextUtils.equals(name,QueryReportMonitorIQ.ATTRIBUTE_STATUS)){
                    eventType = parser.next();
                    iq.setStatus(parser.getText());

                }else if(TextUtils.equals(name,QueryReportMonitorIQ.ATTRIBUTE_FIRSTFRAME)){
                    eventType = parser.next();
                    iq.setFirstFrame(parser.getText());
                }
            }
            eventType = parser.next();
        } while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));
        return iq;
    }

}
