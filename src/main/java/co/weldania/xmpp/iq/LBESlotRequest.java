/*
 * A Smack HTTP upload slot request whose child element carries filename, size and content type as
 * attributes of the request element itself, with no child elements.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest;
import org.jxmpp.jid.DomainBareJid;

public class LBESlotRequest extends SlotRequest {
    public LBESlotRequest(DomainBareJid uploadServiceAddress, String filename, long size, String contentType) {
        super(uploadServiceAddress, filename, size, contentType);
    }

    @Override
    public IQ.IQChildElementXmlStringBuilder getIQChildElementBuilder(IQ.IQChildElementXmlStringBuilder xml) {

        xml.optAttribute("filename", getFilename());
        // Size is always written as its decimal string, including zero, since String.valueOf never
        // yields null.
        xml.optAttribute("size", String.valueOf(getSize()));
        xml.optAttribute("content-type", getContentType());
        xml.rightAngleBracket();
        return xml;
    }
}
