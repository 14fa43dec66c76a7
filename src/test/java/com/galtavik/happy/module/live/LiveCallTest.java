package com.galtavik.happy.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import co.weldania.core.ChatSdk;
import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;
import com.galtavik.happy.module.live.fragment.VideoChatFragment;
import com.galtavik.happy.module.live.fragment.VideoChatFragment3;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

/** One-to-one video calls: placing one, being rung by another user, and answering. */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest {
    private static final ApiStandIn api = new ApiStandIn();
    private static final XmppStandIn xmpp = new XmppStandIn();
    private XMPPTCPConnection other;
    private ExtensionElementProvider<?> appParser;
    private final List<String> seen = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServers() throws Exception {
        api.start(18080);
        xmpp.start(15222);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        xmpp.stop();
        api.stop();
    }

    private final List<ActivityController<?>> built = new CopyOnWriteArrayList<>();

    /** Screens are closed after each test, so no listener of theirs outlives it. */
    @After
    public void close() {
        for (ActivityController<?> c : built) c.pause().stop().destroy();
        if (other != null) other.disconnect();
        if (appParser != null) ProviderManager.addExtensionProvider("vhub", "vshow:vhub", appParser);
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(0, c);
        return c.get();
    }

    @Test
    public void callPlacedFromTheAppRingsTheOtherUser() throws Exception {
        VideoChatFragment fragment = placeCall();
        assertEquals(View.VISIBLE, fragment.binding.callingLayout.getRoot().getVisibility());
        assertTrue("u2 got " + seen, seen.contains("CallIn caller=" + me() + " callee=u2@localhost"));
    }

    @Test
    public void hangingUpWhileItRingsCancelsTheCallForTheOtherUser() throws Exception {
        VideoChatFragment fragment = placeCall();
        runUntil(() -> fragment.binding.topBar.getRoot().getVisibility() == View.VISIBLE, 5000);
        fragment.binding.topBar.cancelButton.performClick();
        runUntil(() -> seen.stream().anyMatch(s -> s.startsWith("CallError")), 20000);
        assertTrue("u2 got " + seen, seen.stream().anyMatch(s -> s.startsWith("CallError") && s.endsWith("canceled")));
        assertTrue(fragment.getActivity().isFinishing());
    }

    /** The visitor calls u2 as the chat screen's call button does (ChatBaseFragment.openLiveRoom). */
    private VideoChatFragment placeCall() throws Exception {
        logInAsVisitor();
        connectOther("u2");
        Application app = RuntimeEnvironment.getApplication();
        MiLiveActivity.startCallWithProfile(app, "u2@localhost", null, "chatroom", "", "friends", 30);
        MiLiveActivity live = start(MiLiveActivity.class, shadowOf(app).getNextStartedActivity());
        VideoChatFragment fragment = (VideoChatFragment) live.getSupportFragmentManager().findFragmentById(R.id.kn);
        runUntil(() -> seen.stream().anyMatch(s -> s.startsWith("CallIn")), 20000);
        return fragment;
    }

    @Test
    public void callFromAnotherUserRingsAndRejectReachesTheCaller() throws Exception {
        RingDialogActivity ring = ringFromOther();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ring.getString(R.string.lu), ((android.widget.TextView) dialog.findViewById(R.id.tv_phone_type)).getText().toString());
        dialog.findViewById(R.id.btn_reject).performClick();
        runUntil(() -> seen.stream().anyMatch(s -> s.contains("rejected")), 20000);
        assertTrue("u2 got " + seen, seen.stream().anyMatch(s -> s.startsWith("CallError") && s.endsWith("rejected")));
        runUntil(ring::isFinishing, 2000);
        assertTrue(!dialog.isShowing() && ring.isFinishing());
    }

    @Test
    public void answeringTheRingAcceptsTheCall() throws Exception {
        ringFromOther();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_accept).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RingLiveActivity.class.getName(), started.getComponent().getClassName());
        RingLiveActivity live = start(RingLiveActivity.class, started);
        runUntil(() -> seen.contains("iq PeerAnswered"), 20000);
        assertTrue("u2 got " + seen, seen.contains("iq PeerAnswered"));
        assertTrue(live.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoChatFragment3));
    }

    /** u2 calls the visitor as XMPPCallManagerTest does; MiApp's call-in receiver starts the ring. */
    private RingDialogActivity ringFromOther() throws Exception {
        logInAsVisitor();
        connectOther("u2");
        Call call = new Call("u2@localhost", me(), Call.CallType.P2P, Call.CallStreams.VIDEO, "click_call", "normal");
        BaseRtcInfo request = new BaseRtcInfo(call, BaseRtcInfo.ACTION_P2PCALL);
        request.setType(IQ.Type.set);
        other.createStanzaCollectorAndSend(request).nextResultOrThrow();
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 20000);
        assertNotNull("no ring screen", started[0]);
        assertEquals(RingDialogActivity.class.getName(), started[0].getComponent().getClassName());
        return start(RingDialogActivity.class, started[0]);
    }

    private static String me() {
        return ChatSdk.currentUser().getEntityID();
    }

    /**
     * u2 is a plain Smack client in the app's JVM. The app's vhub message parser is registered for
     * the whole JVM, so it is wrapped: each push is noted, and those meant for u2 are kept from
     * the app's call manager (only a CallIn for the app's user reaches the app's parser). Call IQs
     * sent to u2 are noted and answered.
     */
    private void connectOther(String user) throws Exception {
        ExtensionElementProvider<?> app = appParser = ProviderManager.getExtensionProvider("vhub", "vshow:vhub");
        ProviderManager.addExtensionProvider("vhub", "vshow:vhub", new ExtensionElementProvider<ExtensionElement>() {
            @Override
            public ExtensionElement parse(XmlPullParser p, int depth) throws Exception {
                String action = p.getAttributeValue(null, "action"), callee = p.getAttributeValue(null, "callee");
                if ("CallIn".equals(action) && !callee.startsWith(user + "@")) return (ExtensionElement) app.parse(p, depth);
                String note = action + " caller=" + p.getAttributeValue(null, "caller") + " callee=" + callee;
                while (p.next() != XmlPullParser.END_TAG || p.getDepth() > depth) {
                    if (p.getEventType() == XmlPullParser.TEXT) note += " " + p.getText();
                }
                seen.add(note);
                return null;
            }
        });
        other = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHost("127.0.0.1").setPort(15222).setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        other.registerIQRequestHandler(new AbstractIqRequestHandler("vhub", "vshow:vhub", IQ.Type.set, IQRequestHandler.Mode.async) {
            @Override
            public IQ handleIQRequest(IQ iq) {
                seen.add("iq " + ((BaseRtcInfo) iq).getAction());
                return IQ.createResultIQ(iq);
            }
        });
        other.connect();
        other.login(user, "token");
    }

    /** The visitor path of the login and register screens, up to Home being started. */
    private static void logInAsVisitor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_visitor).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated(), 15000);
        runUntil(() -> false, 1000);
        ((EditText) register.findViewById(R.id.name_edit)).setText("Visitor Ann");
        register.findViewById(R.id.female_button).performClick();
        register.findViewById(R.id.submit_button).performClick();
        Intent[] home = new Intent[1];
        runUntil(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
        assertNotNull("no Home after register", home[0]);
    }

    private static void runUntil(BooleanSupplier done, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
