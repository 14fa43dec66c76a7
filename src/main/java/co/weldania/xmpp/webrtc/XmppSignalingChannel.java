/*
 * Adapts XMPP call messaging to the SignalingChannel interface. Outgoing messages are wrapped as
 * RtcTrsMsg under the session id given at construction and sent through XMPPCallManager. Incoming
 * messages arriving via onMsgReceive are forwarded unchanged to every registered observer. connect
 * does no network work, and disconnect succeeds at once and then tells observers the server
 * disconnected.
 */
package co.weldania.xmpp.webrtc;

import co.weldania.xmpp.webrtc.xmpp.IRtcMessageListener;
import co.weldania.xmpp.webrtc.xmpp.RtcTrsMsg;
import co.weldania.xmpp.webrtc.xmpp.XMPPCallManager;

import com.galtavik.rtc.Callback;
import com.galtavik.rtc.SignalingChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.jxmpp.jid.impl.JidCreate;

public class XmppSignalingChannel implements IRtcMessageListener,SignalingChannel {
    private List<SignalingChannel.Observer> observers;
    /**
     * Session id stamped on every outgoing message.
     */
    private String mSid;

    public XmppSignalingChannel(String sid) {
        this.mSid=sid;
        observers=new ArrayList<SignalingChannel.Observer>();
    }

    @Override
    public void addObserver(SignalingChannel.Observer observer) {
        observers.add(observer);

    }

    public void removeObserver(SignalingChannel.Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void connect(String url, Callback<String> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The url is echoed back as the uid; for example, connect("bob@host", cb) calls
            // cb.onSuccess with {"uid":"bob@host"}.
            jsonObject.put("uid", url);
            callback.onSuccess(jsonObject.toString());
        }catch (Exception e){
            callback.onError(e);
        }
    }

    @Override
    public void disconnect(Callback<Void> callback) {
        if(callback!=null){
            // The callback is optional, and success is reported before observers hear of the
            // disconnect.
            callback.onSuccess((Void) null);
        }
        notifyServerDisconnected();
    }



    @Override
    public void sendMessage(String mes, String targetUid, Callback<Void> callback) {

        // validates the target as a JID; an invalid one is reported and the message is not sent
        try {
            JidCreate.from(targetUid);
        } catch (Exception e) {
            if(callback!=null){
                callback.onError(e);
            }
            return;
        }

        // Success is reported once the message is handed to XMPPCallManager; no delivery
        // confirmation is awaited.
        RtcTrsMsg rtcMsg = new RtcTrsMsg(targetUid, mSid, mes);
        XMPPCallManager.shared().sendRtcMsgWithNo(rtcMsg);
        if(callback!=null){
            callback.onSuccess((Void) null);
        }

    }

    @Override
    public void onMsgReceive(String targetid, String msg, int msgNo, String sid) {
        new StringBuilder("get msg no ")
                .append(msgNo).append(" message is ").append(msg).append(" sid is ").append(sid);

        try {
            // A JSON parse failure is only printed; observers still get the raw string below.
            JSONObject mess = new JSONObject(msg);
            String msgType = mess.getString("type");
            if (msgType.equals("stream-type")) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (SignalingChannel.Observer observer : observers) {
            observer.onMessage(targetid, msg);
        }
    }

    private void notifyServerDisconnected() {
        for (SignalingChannel.Observer observer : observers) {
            observer.onServerDisconnected();
        }
    }



}
