package com.galtavik.happy.module.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.weldania.xmpp.iq.MatchIQ;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import co.weldania.xmpp.webrtc.xmpp.Call;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.rtc.WebRtcService;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's random match on Home's Match tab (MatchFragment): the match button sends the match
 * request over XMPP; a second user waiting at the stand-in's match service is paired with it, and
 * the server's result brings up the connecting card and the call to the peer. An anchor who is online
 * and free is matched with the user, whose matched call she answers. The filter panel's
 * female choice shows its price, and matching without coins first offers a new user free coins.
 * A user left alone gets the fail panel, whose button opens the Discover tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest extends AppTest {
    @Test
    public void matchButtonPairsWithAWaitingUserAndCallsThem() throws Exception {
        MatchFragment match = matchTab();
        match.getView().findViewById(R.id.ok).performClick();
        runUntil(() -> false, 2000);
        assertEquals(ConverState.MATCHING, match.state.getValue());

        // The second user is another device: the app's call handlers (Smack's providers are
        // shared in this JVM) stay out of its stanzas while it runs.
        ExtensionElementProvider<?> vhub = ProviderManager.getExtensionProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE);
        ProviderManager.removeExtensionProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE);
        XMPPTCPConnection peer = connect("peer20001");
        AtomicReference<String> callIn = new AtomicReference<>();
        peer.addAsyncStanzaListener(s -> callIn.set(s.toXML().toString()), s -> s.toXML().toString().contains("CallIn"));
        try {
            MatchIQ request = new MatchIQ("2", "US", Collections.emptyList(), "1", null, null);
            request.setType(IQ.Type.set);
            request.setTo(JidCreate.domainBareFrom("match.localhost"));
            peer.createStanzaCollectorAndSend(request).nextResultOrThrow();
            runUntil(() -> match.binding.connectingCard.rootLayout.getVisibility() == View.VISIBLE && callIn.get() != null, 15000);
            assertEquals("no connecting card", View.VISIBLE, match.binding.connectingCard.rootLayout.getVisibility());
            assertNotNull("the matched user is not called", callIn.get());
            assertTrue(callIn.get(), callIn.get().contains("caller='" + InfoManager.getCurrentJid() + "'"));
            assertEquals("peer20001@localhost", match.call.getCallee());

            // The connecting card's close button (which the code keeps hidden) stops the call: the peer is told it was canceled.
            AtomicReference<String> cancel = new AtomicReference<>();
            peer.addAsyncStanzaListener(s -> cancel.set(s.toXML().toString()), s -> s.toXML().toString().contains("canceled"));
            match.binding.connectingCard.closeButton.performClick();
            // The main looper stands still meanwhile, so the card's own 15 s time-out can't be what cancels.
            for (int i = 0; i < 100 && cancel.get() == null; i++) Thread.sleep(50);
            assertNotNull("the close button cancels nothing", cancel.get());
        } finally {
            peer.disconnect();
            ProviderManager.addExtensionProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE, vhub);
        }
    }

    @Test
    public void matchButtonPairsWithAnOnlineFreeAnchorWhoAnswersTheMatchedCall() throws Exception {
        MatchFragment match = matchTab();
        ExtensionElementProvider<?> vhub = ProviderManager.getExtensionProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE);
        ProviderManager.removeExtensionProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE);
        // Mia, a built-in anchor whose status is free (as her online switch sets it), is online on her device.
        XMPPTCPConnection anchor = connect("anchor10001");
        AtomicReference<String> matched = new AtomicReference<>(), callIn = new AtomicReference<>();
        anchor.addAsyncStanzaListener(s -> matched.set(s.toXML().toString()), s -> s.toXML().toString().contains(MatchIQ.NAMESPACE));
        anchor.addAsyncStanzaListener(s -> callIn.set(s.toXML().toString()), s -> s.toXML().toString().contains("CallIn"));
        try {
            match.getView().findViewById(R.id.ok).performClick();
            runUntil(() -> callIn.get() != null && match.call != null && !match.call.getSid().isEmpty(), 15000);
            String me = InfoManager.getCurrentJid();
            assertNotNull("the anchor got no match", matched.get());
            assertTrue(matched.get(), matched.get().contains("mJid='" + me + "'"));
            assertNotNull("the matched user does not call the anchor", callIn.get());
            assertEquals("anchor10001@localhost", match.call.getCallee());
            assertEquals(Call.CallType.MATCH, match.call.getCallType());

            // She answers: the user's matched call starts connecting.
            BaseRtcInfo accept = new BaseRtcInfo(new Call(me, "anchor10001@localhost", Call.CallType.MATCH, Call.CallStreams.VIDEO,
                    "match_call", "match"), BaseRtcInfo.ACTION_CALLACCEPT);
            accept.setType(IQ.Type.set);
            accept.setSid(match.call.getSid());
            anchor.createStanzaCollectorAndSend(accept).nextResultOrThrow();
            runUntil(() -> match.call.getRtcState() != WebRtcService.RtcState.IDLE, 15000);
            assertNotEquals(WebRtcService.RtcState.IDLE, match.call.getRtcState());
        } finally {
            anchor.disconnect();
            ProviderManager.addExtensionProvider(BaseRtcInfo.BASE_ELEMENT, BaseRtcInfo.BASE_NAMESPACE, vhub);
        }
    }

    @Test
    public void femaleFilterShowsItsPriceAndMatchingWithoutCoinsOffersFreeCoins() throws Exception {
        MatchFragment match = matchTab();
        View decor = match.getActivity().getWindow().getDecorView();
        match.getView().findViewById(R.id.r7).performClick();
        runUntil(() -> false, 300);
        assertNotNull("the filter panel does not open", decor.findViewById(R.id.female_option));
        decor.findViewById(R.id.female_option).performClick();
        runUntil(() -> false, 500);
        assertNull("the filter panel stays open", decor.findViewById(R.id.female_option));
        Dialog price = ShadowDialog.getLatestDialog();
        assertTrue("no price dialog", price != null && price.isShowing());
        assertTrue(texts(price.getWindow().getDecorView()), texts(price.getWindow().getDecorView()).contains("5"));
        price.dismiss();

        // Matching a female costs 5 coins; a new user without coins is offered the free ones first.
        match.getView().findViewById(R.id.ok).performClick();
        runUntil(() -> decor.findViewById(R.id.receive_button) != null, 5000);
        assertNotNull("no free-coin offer", decor.findViewById(R.id.receive_button));
        decor.findViewById(R.id.receive_button).performClick();
        runUntil(() -> CoinManager.getInstance().getCoins() > 0, 10000);
        assertEquals(50, CoinManager.getInstance().getCoins());
        assertEquals(View.VISIBLE, decor.findViewById(R.id.reward_layout).getVisibility());
    }

    @Test
    public void noOneFreeShowsTheFailPanelWhoseButtonOpensDiscover() throws Exception {
        MatchFragment match = matchTab();
        match.getView().findViewById(R.id.ok).performClick();
        runUntil(() -> false, 2000);
        // Still alone when the app asks again 20 s later: the server says no one is free.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        TextView failed = match.getView().findViewById(R.id.match_failed_text);
        runUntil(() -> failed.getVisibility() == View.VISIBLE, 10000);
        assertEquals("No one is free right now.", failed.getText().toString());
        match.getView().findViewById(R.id.match_action_button).performClick();
        runUntil(() -> false, 1000);
        assertEquals(ConverState.NORMAL, match.state.getValue());
        assertEquals(R.id.ss, ((HomeActivity) match.getActivity()).binding.bottomNavigation.getSelectedItemId());
    }

    private static MatchFragment matchTab() throws Exception {
        HomeActivity home = visitorHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppPermissions.PERMISSIONS);
        MatchFragment match = (MatchFragment) home.getSupportFragmentManager().findFragmentByTag(MatchFragment.class.getName());
        assertNotNull("the Match tab shows no MatchFragment", match);
        return match;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}
