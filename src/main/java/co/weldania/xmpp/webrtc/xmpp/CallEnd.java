/*
 * String reason codes for ending a call, passed as the reason to handleCallEnd and on to
 * listeners; the Call shown sends ERR_CALL_OVER when the signaling server disconnects and
 * ERR_PUBLISH_FAIL when publishing fails.
 */
package co.weldania.xmpp.webrtc.xmpp;

public class CallEnd {
    /**
     *  end call reason info
     */

    public final static String ERR_BY_TERMINATE = "by_terminate";
    //取消呼叫
    public final static String ERR_CALL_CANCEL = "canceled";
    public final static String ERR_CALL_REJECT = "rejected";
    //自己取消
    public final static String ERR_SELF_CANCEL = "self_cancel";
    //自己拒绝
    public final static String ERR_SELF_REJECT = "self_reject";

    public final static String ERR_SEND_TERMINATE = "send_terminate";
    //本地等待呼叫超时
    public final static String ERR_LOCAL_TIMEOUT = "local_timeout";
    //系统超时
    public final static String ERR_SERVER_TIMEOUT = "timeout";
    public final static String ERR_CALL_OVER = "call_over";

    public final static String ERR_HEART_LOSS = "heartloss";
    public final static String ERR_RTCTYPE_ERR = "rtc_type_err";
    public final static String ERR_CALLTYPE_ERR = "call_type_err";
    public final static String ERR_RTC_EXCEPTION = "rtc_exception";
    public final static String ERR_CALL_EXCEPTION = "call_exception";
    public final static String ERR_PUBLISH_FAIL = "publish_fail";
    /**
     * ERR_RTC_FAIL and ERR_RTC_FAILED are separate values, "rtc_msg_failed" and "rtc_failed";
     * receivers compare the strings, so the two are not interchangeable.
     */
    public final static String ERR_RTC_FAIL = "rtc_msg_failed";
    public final static String ERR_NO_CONNECTION = "rtc_no_connection";
    public final static String ERR_RTC_FAILED = "rtc_failed";

}
