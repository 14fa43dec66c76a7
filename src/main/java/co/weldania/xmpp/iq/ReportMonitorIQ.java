/*
 * Builds an outgoing monitor report IQ in the vshow:report:monitor namespace whose child element
 * name the caller supplies, such as ELEMENT_REPORT. The peer, ip, text and extra values set
 * beforehand become child elements of that element, in that fixed order. The EXTRA_ names are key
 * strings only; this class writes extra as one string, as given.
 */
package co.weldania.xmpp.iq;

import org.jivesoftware.smack.packet.IQ;

public class ReportMonitorIQ extends IQ {

    public static final String NAMESPACE = "vshow:report:monitor";

    public static final String ELEMENT_REPORT = "report";
    public static final String ELEMENT_PEER = "peer";

    public static final String ELEMENT_IP = "ip";

    public static final String ELEMENT_TEXT = "text";
    public static final String ELEMENT_EXTRA = "extra";

    public static final String EXTRA_OS = "os";
    public static final String EXTRA_VERSION = "version";
    public static final String EXTRA_PACKAGE_NAME = "pkgName";
    public static final String EXTRA_MATCH_TYPE = "callerMatchType";
    public static final String EXTRA_MATCH_ID = "matchId";
    public static final String EXTRA_VIDEO_TYPE = "videoType";
    public static final String EXTRA_SID = "sid";
    public static final String EXTRA_MD5 = "md5";

    private String peer;

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * The element name and namespace passed here are used as is, so callers choose both.
     */
    public ReportMonitorIQ(String element, String namespace) {
        super(element, namespace);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        // optElement skips any null field, so an IQ with no values set serializes as an element
        // with no children.
        xml.rightAngleBracket();

        //peer
        xml.optElement(ELEMENT_PEER, peer);
        //ip
        xml.optElement(ELEMENT_IP, ip);
        //text
        xml.optElement(ELEMENT_TEXT, text);
        //extra
        xml.optElement(ELEMENT_EXTRA, extra);

        return xml;
    }
}
