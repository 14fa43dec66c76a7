package com.galtavik.happy.module.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jxmpp.jid.impl.JidCreate;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Friends page: a friend request another user sends over the XMPP stand-in shows as a pending-request badge. */
@RunWith(RobolectricTestRunner.class)
public class FriendsFragmentTest {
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
    public void friendRequestFromAnotherUserShowsOnTheBadge() throws Exception {
        Intent homeIntent = logInAsVisitor();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        home.findViewById(R.id.sr).performClick();
        runUntil(() -> friends(home) != null, 5000);
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        messages.binding.viewPager.setCurrentItem(1);
        XMPPTCPConnection other = connect("anchor10003");
        try {
            Message message = new Message(JidCreate.from(co.weldania.core.a_2.a().c()), "add me");
            message.setType(Message.Type.chat);
            message.addExtension(StandardExtensionElement.builder("message-data", "weldania:chat:message")
                    .addAttribute("type", "400").setText("{\"text\":\"add me\",\"text-action\":\"FriendRequest\"}").build());
            other.sendStanza(message);
            runUntil(() -> badge(home) != null && badge(home).getVisibility() == View.VISIBLE, 15000);
            assertNotNull("no friends page", badge(home));
            assertEquals(View.VISIBLE, badge(home).getVisibility());
            assertEquals("1", badge(home).getText().toString());
        } finally {
            other.disconnect();
        }
    }

    private static FriendsFragment friends(HomeActivity home) {
        MessagesFragment messages = (MessagesFragment) home.getSupportFragmentManager()
                .findFragmentByTag(MessagesFragment.class.getName());
        if (messages == null || messages.binding == null) return null;
        for (Fragment f : messages.getChildFragmentManager().getFragments()) {
            if (f instanceof FriendsFragment && f.getView() != null) return (FriendsFragment) f;
        }
        return null;
    }

    private static TextView badge(HomeActivity home) {
        FriendsFragment friends = friends(home);
        return friends == null ? null : (TextView) friends.getView().findViewById(R.id.tv_badge);
    }

    private static XMPPTCPConnection connect(String user) throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHost("127.0.0.1").setPort(15222).setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        c.connect();
        c.login(user, "token");
        return c;
    }

    /** The visitor path of the login and register screens, up to Home being started. */
    private static Intent logInAsVisitor() throws Exception {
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
        return home[0];
    }

    private static void runUntil(BooleanSupplier done, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
