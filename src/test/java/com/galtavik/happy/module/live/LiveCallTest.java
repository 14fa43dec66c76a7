package com.galtavik.happy.module.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import co.weldania.core.ChatSdk;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import com.galtavik.happy.module.live.fragment.RingDialogActivity;
import com.galtavik.happy.module.live.fragment.VideoChatFragment;
import com.galtavik.happy.module.live.fragment.VideoChatFragment3;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.iqrequest.AbstractIqRequestHandler;
import org.jivesoftware.smack.iqrequest.IQRequestHandler;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xmlpull.v1.XmlPullParser;

/** One-to-one video calls: placing one, being rung by another user, and answering. */
@RunWith(RobolectricTestRunner.class)
public class LiveCallTest extends AppTest {
    private XMPPTCPConnection other;
    private ExtensionElementProvider<?> appParser;
    private final List<String> seen = new CopyOnWriteArrayList<>();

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
        other = xmppConnection();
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
}
