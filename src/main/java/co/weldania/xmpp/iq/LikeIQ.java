/*
 * An IQ in the vchat:vlike namespace that carries an optional action, one liked JID and a list of
 * JIDs. Senders set the fields and Smack calls getIQChildElementBuilder to write them;
 * LikeIQProvider builds one from incoming XML, filling only the JID list.
 */
package co.weldania.xmpp.iq;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.packet.IQ;

public class LikeIQ extends IQ {

    public static final String ELEMENT = "vlike";
    public static final String NAMESPACE = "vchat:" + ELEMENT;

    public static final String ATTRIBUTE_ACTION = "action";
    public static final String ATTRIBUTE_JID = "jid";

    public static final String ELEMENT_JID_LIKE = "jid-like";
    public static final String ELEMENT_JIDS = "jids";

    public static final String ACTION_LIKE = "Like";
    public static final String ACTION_SEND = "LikeSend";
    public static final String ACTION_RECV = "LikeRecv";


    private String jid;
    private List<String> jids;
    private String action;

    public LikeIQ(String element, String namespace) {
        super(element, namespace);
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    /**
     * Returns null until addJid has stored a first non-null JID.
     */
    public List<String> getJids() {
        return jids;
    }

    /**
     * Null JIDs are ignored and the list is created lazily on the first real one; duplicates are
     * kept in arrival order.
     */
    public void addJid(String jid) {
        if (jid != null) {
            if (jids == null) {
                jids = new ArrayList<>();
            }

            jids.add(jid);
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {

        if (action != null) {
            xml.optAttribute(LikeIQ.ATTRIBUTE_ACTION, action);
        }

        // The start tag must be closed after the action attribute and before any child element is
        // written.
        xml.rightAngleBracket();

        if (jid != null) {
            xml.optElement(LikeIQ.ELEMENT_JID_LIKE, jid);
        }

        // An empty or never-created list writes no jids element; otherwise each JID becomes an
        // item child, e.g. two JIDs a and b give jids containing item a then item b.
        if (jids != null && jids.size() > 0) {
            xml.openElement(LikeIQ.ELEMENT_JIDS);
            for (String s : jids) {
                xml.optElement("item", s);
            }
            xml.closeElement(LikeIQ.ELEMENT_JIDS);
        }
        return xml;
    }
}
