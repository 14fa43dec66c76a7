/*
 * Notified of each received RTC message with its sid, caller, sequence number and header.
 */
package co.weldania.xmpp.webrtc.xmpp;

public interface IRtcMessageListener {
    void onMsgReceive(String aSid, String aCaller, int aNo, String aHeader);
}
