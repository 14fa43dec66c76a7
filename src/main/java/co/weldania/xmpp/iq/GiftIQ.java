package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

/**
 * A paid gift sent to the gift service. It has the same element and namespace as the incoming
 * gift notice (GiftMessageExtensionElement). Its gift-info names the receiver, the goods and the
 * purchase that pays for them.
 */
public class GiftIQ extends IQ {

    /**
     * The action attribute's value. GiftSend is the request this client sends. GiftRecv is the
     * notice the receiver gets.
     */
    public enum ActionType {
        GiftSend,
        GiftRecv
    }

    public static final String ATTRIBUTE_GIFT_TO = "to";
    public static final String ATTRIBUTE_GIFT_NUM = "num";
    public static final String ATTRIBUTE_GIFT_PRICE = "price";
    public static final String ATTRIBUTE_TXID = "txid";

    private final String giftTo;
    private final String giftId;
    private final String giftNum;
    private final String giftPrice;
    private final String txid;

    public GiftIQ(String giftTo, String giftId, String giftNum, String giftPrice, String txid) {
        super(GiftMessageExtensionElement.ELEMENT, GiftMessageExtensionElement.NAMESPACE);
        setType(Type.set);
        this.giftTo = giftTo;
        this.giftId = giftId;
        this.giftNum = giftNum;
        this.giftPrice = giftPrice;
        this.txid = txid;
    }

    @Override
    protected IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.attribute(GiftMessageExtensionElement.ATTRIBUTE_ACTION, ActionType.GiftSend.name());
        xml.rightAngleBracket();

        xml.halfOpenElement(GiftMessageExtensionElement.ELEMENT_GIFT_INFO);
        xml.optAttribute(ATTRIBUTE_GIFT_TO, giftTo);
        xml.optAttribute(GiftMessageExtensionElement.ATTRIBUTE_GIFT_ID, giftId);
        xml.optAttribute(ATTRIBUTE_GIFT_NUM, giftNum);
        xml.optAttribute(ATTRIBUTE_GIFT_PRICE, giftPrice);
        xml.optAttribute(ATTRIBUTE_TXID, txid);
        xml.closeEmptyElement();
        return xml;
    }
}
