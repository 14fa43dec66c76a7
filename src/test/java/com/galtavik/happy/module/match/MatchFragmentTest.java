package com.galtavik.happy.module.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.weldania.xmpp.XMPPManager;
import co.weldania.xmpp.iq.MatchIQ;
import co.weldania.xmpp.webrtc.iq.BaseRtcInfo;
import com.galtavik.happy.config.AppPermissions;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user's random match on Home's Match tab (MatchFragment): the match button sends the match
 * request over XMPP; a second user waiting at the stand-in's match service is paired with it, and
 * the server's result brings up the connecting card and the call to the peer. The filter panel's
 * female choice shows its price, and matching without coins first offers a new user free coins.
 * (The fail panel needs an unMatched answer with a wait action, which the stand-in never sends.)
 */
@RunWith(RobolectricTestRunner.class)
public class MatchFragmentTest {
    private static final ApiStandIn api = new ApiStandIn();
    private static final XmppStandIn xmpp = new XmppStandIn();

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
        } finally {
            peer.disconnect();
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

    private static XMPPTCPConnection connect(String user) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHost("127.0.0.1").setPort(15222).setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        c.connect();
        c.login(user, "token");
        return c;
    }

    /** A visitor's way to Home: the login screen's visitor button, the register screen's name and gender. */
    private static HomeActivity visitorHome() throws Exception {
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
        runUntil(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null
                && HomeActivity.class.getName().equals(home[0].getComponent().getClassName()), 15000);
        assertNotNull("Home is not started", home[0]);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
        runUntil(() -> false, 1000);
        return activity;
    }

    /** Runs the main looper (its clock 100 ms a step, other threads 50 ms) until done or waitMs pass. */
    private static void runUntil(BooleanSupplier done, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
