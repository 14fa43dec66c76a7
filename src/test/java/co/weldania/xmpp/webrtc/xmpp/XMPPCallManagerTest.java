package co.weldania.xmpp.webrtc.xmpp;

import static com.mecoo.start.AppTest.runUntil;
import static com.mecoo.start.AppTest.xmppConnection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import co.weldania.core.ChatSdk;
import co.weldania.core.a_2;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.types.AccountDetails;
import co.weldania.xmpp.XMPPModule;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.iq.BaseRtcMsgParser;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.live.MiLiveActivity;
import com.galtavik.happy.module.live.RingLiveActivity;
import com.galtavik.happy.module.live.fragment.BaseCallFragment;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.galtavik.rtc.WebRtcService;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xmlpull.v1.XmlPullParser;

/**
 * An incoming video call reaches the app as the call-in broadcast that MiApp listens for, and the
 * caller hanging up ends it; an answered call connects both users, and hanging up ends it on both.
 */
@RunWith(RobolectricTestRunner.class)
public class XMPPCallManagerTest {
    // One server for the class, so that its sids stay unique in the call manager across tests.
    private static final XmppStandIn server = new XmppStandIn();
    private XMPPTCPConnection caller;

    @BeforeClass
    public static void start() throws Exception {
        server.start(15222); // the manifest's xmpp_port
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @After
    public void stop() throws Exception {
        if (caller != null) {
            caller.disconnect();
        }
        ChatSdk.session().logout().blockingAwait();
    }

    @Test
    public void callFromAnotherUserIsAnnouncedAndEndsWithTheCallersHangUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] announced = {null};
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announced[0] = intent.getStringExtra(XMPPCallManager.EXTRA_CALL_SID);
            }
        }, new IntentFilter(XMPPCallManager.ACTION_CALL_IN));
        logInAsU1(app);

        caller = xmppConnection();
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

    /** A CallError push that carries no reason is read to its own end tag, and no further. */
    @Test
    public void callErrorWithoutAReasonIsReadToItsEnd() throws Exception {
        XmlPullParser parser = PacketParserUtils.getParserFor(
                "<vhub xmlns='vshow:vhub' action='CallError' sid='gone'/>");
        Thread reader = new Thread(() -> {
            try {
                new BaseRtcMsgParser().parse(parser, parser.getDepth());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        reader.setDaemon(true);
        reader.start();
        reader.join(5000);

        assertFalse("the parser still runs", reader.isAlive());
        assertEquals(XmlPullParser.END_TAG, parser.getEventType());
    }

    /**
     * A call placed from another user's call screen (played by Caller in a second JVM, since the
     * chat SDK and call manager are singletons) rings here; accepting it on the ring screen brings
     * both Calls to CALLING, and hanging up on the call screen ends both: OVER, "send_terminate"
     * here and "by_terminate" there.
     */
    @Test
    public void acceptedCallConnectsBothSidesAndHangingUpEndsBoth() throws Exception {
        ApiStandIn api = new ApiStandIn();
        api.start(18080); // the manifest's api port
        Application app = RuntimeEnvironment.getApplication();
        logInAsU1(app);
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-Xmx800m",
                "-cp", System.getProperty("java.class.path")));
        System.getProperties().stringPropertyNames().stream().filter(k -> k.startsWith("robolectric"))
                .forEach(k -> cmd.add("-D" + k + "=" + System.getProperty(k)));
        cmd.addAll(Arrays.asList(JUnitCore.class.getName(), Caller.class.getName()));
        Process peer = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        BlockingQueue<String> said = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(peer.getInputStream())).lines()
                .filter(l -> l.startsWith("@@")).forEach(said::add));
        reader.setDaemon(true);
        reader.start();
        try {
            // The caller's JVM starts and logs in (Robolectric start-up: up to 2 minutes).
            Intent[] next = {null};
            runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 120000);
            assertNotNull("no ring; the caller said " + said, next[0]);
            assertEquals(RingDialogActivity.class.getName(), next[0].getComponent().getClassName());
            Robolectric.buildActivity(RingDialogActivity.class, next[0]).setup();
            runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
            runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
            RingLiveActivity live = Robolectric.buildActivity(RingLiveActivity.class, next[0]).setup().get();
            BaseCallFragment screen = (BaseCallFragment) live.getSupportFragmentManager().findFragmentById(R.id.kn);
            Call call = screen.call;
            String[] reason = {null};
            call.setCallListener(spy(screen, reason));

            runUntil(() -> call.getCallState() == Call.CallState.CALLING && said.contains("@@ CALLING"), 20000);
            assertEquals(Call.CallState.CALLING, call.getCallState());
            assertTrue("caller's call: " + said, said.contains("@@ CALLING"));

            screen.getView().findViewById(R.id.nh).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
            runUntil(() -> said.stream().anyMatch(l -> l.startsWith("@@ END")), 20000);
            assertEquals(Call.CallState.OVER, call.getCallState());
            assertEquals(CallEnd.ERR_SEND_TERMINATE, reason[0]);
            assertTrue("caller's call: " + said, said.contains("@@ END OVER " + CallEnd.ERR_BY_TERMINATE));
        } finally {
            peer.waitFor(20, TimeUnit.SECONDS);
            peer.destroyForcibly();
            api.stop();
        }
    }

    /** The other user: a visitor who calls u1 from the call screen, as the cloud-anchor card does. */
    @RunWith(RobolectricTestRunner.class)
    public static class Caller {
        @Test
        public void callU1() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
            login.findViewById(R.id.btn_visitor).performClick();
            RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated(), 20000);
            runUntil(() -> false, 1000);
            ((EditText) register.findViewById(R.id.name_edit)).setText("Caller");
            register.findViewById(R.id.female_button).performClick();
            register.findViewById(R.id.submit_button).performClick();
            runUntil(() -> shadowOf(app).getNextStartedActivity() != null, 20000);

            MiLiveActivity.startCall(app, "u1@localhost", "cloud_anchor", "cloud_anchor", "goddess_wall");
            MiLiveActivity live = Robolectric.buildActivity(MiLiveActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup().get();
            BaseCallFragment screen = (BaseCallFragment) live.getSupportFragmentManager().findFragmentById(R.id.kn);
            runUntil(() -> screen.call != null && !screen.call.getSid().isEmpty(), 20000);
            Call call = screen.call;
            String[] reason = {null};
            call.setCallListener(spy(screen, reason));
            // Until u1 answers, which takes its JVM's ring and call screens starting up.
            runUntil(() -> call.getRtcState() != WebRtcService.RtcState.IDLE || call.isCallEnded(), 60000);
            runUntil(() -> call.getCallState() == Call.CallState.CALLING || call.isCallEnded(), 20000);
            System.out.println("@@ " + call.getCallState());
            runUntil(call::isCallEnded, 20000);
            System.out.println("@@ END " + call.getCallState() + " " + reason[0]);
        }
    }

    /** The screen's own listener, with the reason the call ended with kept aside. */
    private static ICallListener spy(ICallListener screen, String[] reason) {
        return (ICallListener) Proxy.newProxyInstance(ICallListener.class.getClassLoader(),
                new Class<?>[]{ICallListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCallTerminate") || method.getName().equals("onCallError")) {
                        reason[0] = (String) args[method.getName().equals("onCallTerminate") ? 2 : 1];
                    }
                    return method.invoke(screen, args);
                });
    }

    /** As MiApp does at start-up (the chat SDK, the call manager, the service domains), then u1 logs in. */
    private static void logInAsU1(Application app) {
        co.weldania.core.e.a_2.a().a = new WeakReference<>(app);
        a_2.a().a = new WeakReference<>(app);
        DaoCore.init(app);
        XMPPCallManager.shared().init(app);
        XMPPModule.activate(app);
        Bundle services = new Bundle();
        services.putString("xmpp_video_service", "video.localhost");
        a_2.a().a(services);
        AccountDetails account = new AccountDetails();
        account.a = AccountDetails.Type.Username;
        account.b = "u1";
        account.c = "token1";
        account.d = "localhost";
        ChatSdk.session().authenticate(account).blockingAwait();
    }
}
