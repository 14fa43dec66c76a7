/*
 * Models a query in the vshow:report:monitor namespace that carries one monitor setting as a child
 * element named status, interval, quality or firstframe. QueryReportMonitorIQProvider fills the
 * four values from incoming text, and serialization sends back just one of them, chosen by a fixed
 * priority.
 */
package co.weldania.xmpp.iq;

import android.text.TextUtils;

import org.jivesoftware.smack.packet.IQ;

public class QueryReportMonitorIQ extends IQ {

    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "vshow:report:monitor";

    public static final String ATTRIBUTE_STATUS = "status";
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static final String ATTRIBUTE_INTERVAL = "interval";
    private String interval;
    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public static final String ATTRIBUTE_QUALITY = "quality";
    private String quality;

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public static final String ATTRIBUTE_FIRSTFRAME = "firstframe";
    private String firstFrame;

    public String getFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(String firstFrame) {
        this.firstFrame = firstFrame;
    }

    /**
     * Always passes ELEMENT and NAMESPACE up, whatever arguments are given, so every instance is a
     * query in this namespace.
     */
    public QueryReportMonitorIQ(String element, String namespace) {
        super(ELEMENT, NAMESPACE);
    }

    @Override
    public IQChildElementXmlStringBuilder getIQChildElementBuilder(IQChildElementXmlStringBuilder xml) {
        xml.rightAngleBracket();
        // only the first non-empty value is written
        if (!TextUtils.isEmpty(status)){
            xml.optElement(ATTRIBUTE_STATUS,status);
        } else if (!TextUtils.isEmpty(interval)){
            xml.optElement(ATTRIBUTE_INTERVAL,interval);
        }else if(!TextUtils.isEmpty(quality)){
            xml.optElement(ATTRIBUTE_QUALITY,quality);
        }else if(!TextUtils.isEmpty(firstFrame)){
            xml.optElement(ATTRIBUTE_FIRSTFRAME,firstFrame);
        }
        return xml;
    }
}
