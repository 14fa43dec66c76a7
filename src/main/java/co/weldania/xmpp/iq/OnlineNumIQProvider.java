/*
 * Reads an online count by walking every event up to the end tag at initialDepth and taking the
 * num attribute from each onlineNum start tag. The last such tag wins, and a missing attribute
 * leaves num null.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class OnlineNumIQProvider extends IQProvider {

    String name;

    @Override
    public Element parse(XmlPullParser parser, int initialDepth) throws Exception {

        OnlineNumIQ iq = new OnlineNumIQ();
        do {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                name = parser.getName();
                if (TextUtils.equals(name, OnlineNumIQ.ELEMENT)){
                    iq.setNum(parser.getAttributeValue(null,OnlineNumIQ.NUM));
                }
            }
            parser.next();
        } while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == initialDepth));

        return iq;
    }

}
