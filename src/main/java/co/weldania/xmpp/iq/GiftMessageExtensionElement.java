/*
 * Holds the action, sender and gift id of a gift-service extension in the vshow:gift-service
 * namespace and serializes them back to XML; GiftMessage fills it while parsing. The action is an
 * attribute of the outer element, while sender and gift id sit on a nested empty gift-info
 * element.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.XmlStringBuilder;

public class GiftMessageExtensionElement implements ExtensionElement {

    public static final String ELEMENT = "gift-service";
    public static final String NAMESPACE = "vshow:" + ELEMENT;

    public static final String ATTRIBUTE_ACTION = "action";
    public static final String ATTRIBUTE_GIFT_FROM = "from";
    public static final String ATTRIBUTE_GIFT_ID = "gift";

    public static final String ELEMENT_GIFT_INFO = "gift-info";

    private GiftIQ.ActionType actionType;
    private String giftFrom;
    private String giftId;

    public GiftIQ.ActionType getActionType() {
        return actionType;
    }

    public void setActionType(GiftIQ.ActionType actionType) {
        this.actionType = actionType;
    }

    public String getGiftFrom() {
        return giftFrom;
    }

    public void setGiftFrom(String giftFrom) {
        this.giftFrom = giftFrom;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public XmlStringBuilder toXML() {
        XmlStringBuilder xml = new XmlStringBuilder();
        xml.prelude(getElementName(), getNamespace());
        // Unset fields are left out, because optAttribute skips null values; an unset action
        // therefore writes no action attribute at all.
        xml.optAttribute(ATTRIBUTE_ACTION, actionType == null ? null : String.valueOf(actionType));
        xml.rightAngleBracket();

        // The gift-info child is always written, even when sender and gift id are both null, in
        // which case it is an empty gift-info element.
        xml.halfOpenElement(ELEMENT_GIFT_INFO);
        xml.optAttribute(ATTRIBUTE_GIFT_FROM, giftFrom);
        xml.optAttribute(ATTRIBUTE_GIFT_ID, giftId);
        xml.closeEmptyElement();

        xml.closeElement(getElementName());
        return xml;
    }

}
