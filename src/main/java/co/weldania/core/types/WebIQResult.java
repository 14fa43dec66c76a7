package co.weldania.core.types;

/**
 * A match result pushed by the match service. On success jid is the peer, caller and callee tell
 * who places the call (fullCaller/fullCallee are their full JIDs) and rtcType what kind of peer it
 * is; on unMatched, action, waitAction, content and expire say why and for how long. i and j are
 * the match level and bucket.
 */
public class WebIQResult {
    public ResultType resultType;
    public String mid;
    public String jid;
    public String caller;
    public String callee;
    public RtcType rtcType;
    public String i;
    public String j;
    public String fullCaller;
    public String fullCallee;
    public String action;
    public String videoUrl;
    public String time;
    public String callerMatchType;
    public String waitAction;
    public String content;
    public long expire;
    public boolean realAccount;
    public String faceRecordInfo;

    public enum ResultType {
        success,
        unMatched,
        paymentRequired
    }

    public enum RtcType {
        normal,
        robot,
        qc,
        anchor
    }
}
