/*
 * Defines an IQ with no element name or namespace; its builder returns null, so there is no child
 * payload.
 */
package co.weldania.xmpp.webrtc.iq;

import org.jivesoftware.smack.packet.IQ;

public class EmptyIq extends IQ {
    public EmptyIq() {
        super(null, null);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        return null;
    }
}
