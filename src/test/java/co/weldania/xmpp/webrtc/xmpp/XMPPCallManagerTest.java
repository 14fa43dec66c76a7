package co.weldania.xmpp.webrtc.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import co.weldania.core.ChatSdk;
import co.weldania.core.a_2;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.types.AccountDetails;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;

import com.mecoo.standin.xmpp.XmppStandIn;

import java.lang.ref.WeakReference;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An incoming video call reaches the app as the call-in broadcast that MiApp listens for, and the
 * caller hanging up ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class XMPPCallManagerTest {
    private final XmppStandIn server = new XmppStandIn();
    private XMPPTCPConnection caller;

    @After
    public void stop() throws Exception {
        if (caller != null) {
            caller.disconnect();
        }
        ChatSdk.session().logout().blockingAwait();
        server.stop();
    }

    @Test
    public void callFromAnotherUserIsAnnouncedAndEndsWithTheCallersHangUp() throws Exception {
        server.start(15222); // the manifest's xmpp_port
        Application app = RuntimeEnvironment.getApplication();
        // As MiApp does at start-up: the chat SDK, the call manager, the service domains.
        co.weldania.core.e.a_2.a().a = new WeakReference<>(app);
        a_2.a().a = new WeakReference<>(app);
        DaoCore.init(app);
        XMPPCallManager.shared().init(app);
        XMPPModule.activate(app);
        Bundle services = new Bundle();
        services.putString("xmpp_video_service", "video.localhost");
        a_2.a().a(services);
        String[] announced = {null};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced[0] = intent.getStringExtra(XMPPCallManager.EXTRA_CALL_SID);
            }
        }, new IntentFilter(XMPPCallManager.ACTION_CALL_IN));
        AccountDetails account = new AccountDetails();
        account.a = AccountDetails.Type.Username;
        account.b = "u1";
        account.c = "token1";
        account.d = "localhost";
        ChatSdk.session().authenticate(account).blockingAwait();

        caller = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHost("127.0.0.1").setPort(15222).setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        caller.connect();
        caller.login("u2", "token2");
        Call call = new Call("u2@localhost", "u1@localhost", Call.CallType.P2P, Call.CallStreams.VIDEO,
                "click_call", "normal");
        BaseRtcInfo request = new BaseRtcInfo(call, BaseRtcInfo.ACTION_P2PCALL);
        request.setType(IQ.Type.set);
        BaseRtcInfo answer = caller.createStanzaCollectorAndSend(request).nextResultOrThrow();

        long end = System.currentTimeMillis() + 20000;
        while (announced[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertNotNull(announced[0]);
        assertEquals(answer.getSid(), announced[0]);
        Call ringing = XMPPCallManager.shared().getCallById(announced[0]);
        assertEquals("u2@localhost", ringing.getCaller());

        // The caller hangs up while it rings: the callee's call ends too.
        BaseRtcInfo cancel = new BaseRtcInfo(call, BaseRtcInfo.ACTION_CALL_CANCEL);
        cancel.setType(IQ.Type.set);
        cancel.setSid(answer.getSid());
        caller.createStanzaCollectorAndSend(cancel).nextResultOrThrow();
        end = System.currentTimeMillis() + 20000;
        while (!ringing.isCallEnded() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(Call.CallState.CANCEL, ringing.getCallState());
    }
}
