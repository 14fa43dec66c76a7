/*
 * One RTC transfer message: target peer, call sid, text body, a sequence number and a retry count.
 * Call queues received ones in order, and a new message carries number -1 until setmMsgNo assigns
 * one.
 */
package co.weldania.xmpp.webrtc.xmpp;

public class RtcTrsMsg {

    private String sid;
    private String peerid;
    private String message;
    private int mMsgNo;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPeerid() {
        return peerid;
    }

    public void setPeerid(String peerid) {
        this.peerid = peerid;
    }

    public int getmMsgNo() {
        return mMsgNo;
    }

    public void setmMsgNo(int aMsgNo) {
        this.mMsgNo = aMsgNo;
    }

    /**
     * Public so that retry code can count attempts directly; both constructors start it at 0.
     */
    public int mRetryCount;

    /**
     * The argument order is peer id first, then sid, then message, so a call like new
     * RtcTrsMsg("CalleeSync", sid, "") stores "CalleeSync" as the peer id.
     */
    public RtcTrsMsg(String peerid, String sid, String message) {
        this.sid = sid;
        this.peerid = peerid;
        this.message = message;
        this.mMsgNo = -1;
        this.mRetryCount = 0;
    }

    /**
     * Copies each string into a new instance and the number as is, but starts the retry count
     * again at 0. A null sid, peer id or message throws inside the try; the exception is caught
     * and printed, and the fields after it keep Java defaults (null, or 0 for the number).
     */
    public RtcTrsMsg(RtcTrsMsg from) {
        try {
            this.sid = new String(from.getSid());
            this.peerid = new String(from.getPeerid());
            this.message = new String(from.getMessage());
            this.mMsgNo = from.getmMsgNo();
            this.mRetryCount = 0;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
