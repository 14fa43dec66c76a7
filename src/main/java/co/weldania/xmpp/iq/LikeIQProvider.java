/*
 * Turns an incoming vlike IQ into a LikeIQ, keeping the parser's current namespace and collecting
 * the text of every item element at any depth into its JID list; the action and jid-like content
 * are not read.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

public class LikeIQProvider extends IQProvider {
    @Override
    public Element parse(XmlPullParser xmlPullParser, int i) throws Exception {
        LikeIQ likeIQ = new LikeIQ(LikeIQ.ELEMENT, xmlPullParser.getNamespace());

        do {
            int eventType = xmlPullParser.getEventType();
            if (eventType == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if (TextUtils.equals(name, "item")) {
                    // nextText leaves the parser on the item's END_TAG, so the next() below steps
                    // past it; an empty item yields an empty string, which addJid keeps.
                    String s = xmlPullParser.nextText();
                    likeIQ.addJid(s);
                }
            }
            xmlPullParser.next();
        } while (!(xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getDepth() == i));

        return likeIQ;
    }
}
