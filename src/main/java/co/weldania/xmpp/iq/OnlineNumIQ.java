/*
 * Carries the online count as the num attribute of an onlineNum element in the match namespace;
 * OnlineNumIQProvider fills it from incoming XML, and getIQChildElementBuilder writes the same
 * shape back.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

public class OnlineNumIQ extends IQ {

    public static final String ELEMENT = "onlineNum";
    public static final String NAMESPACE = MatchIQ.NAMESPACE;

    public static final String NUM = "num";
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public OnlineNumIQ(String element, String namespace) {
        super(element, namespace);
    }


    public OnlineNumIQ() {
        this(ELEMENT, NAMESPACE);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // num is left off when null, and the element gets no children.
        xml.optAttribute(NUM, num);
        xml.rightAngleBracket();
        return xml;
    }
}
