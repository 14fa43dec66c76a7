package com.galtavik.happy.module.chat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat screen: a visitor types a text and sends it; a second user on the XMPP stand-in gets it. */
@RunWith(RobolectricTestRunner.class)
public class MiMessageChatActivityTest {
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
    public void textSentFromChatScreenReachesTheOtherUser() throws Exception {
        logInAsVisitor();
        BlockingQueue<Message> got = new LinkedBlockingQueue<>();
        XMPPTCPConnection other = connect("anchor10001");
        other.addAsyncStanzaListener(s -> got.add((Message) s), StanzaTypeFilter.MESSAGE);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiMessageChatActivity.class);
            intent.putExtra("TARGET_JID", "anchor10001@localhost");
            intent.putExtra("SOURCE", "");
            MiMessageChatActivity chat = Robolectric.buildActivity(MiMessageChatActivity.class, intent).setup().get();
            runUntil(() -> chat.findViewById(R.id.edit_text) != null, 5000);
            ((EditText) chat.findViewById(R.id.edit_text)).setText("hi anchor");
            chat.findViewById(R.id.yt).performClick();

            runUntil(() -> got.stream().anyMatch(m -> m.toXML().toString().contains("hi anchor")), 15000);
            assertTrue("the other user got " + got, got.stream().anyMatch(m -> m.toXML().toString().contains("hi anchor")));
        } finally {
            other.disconnect();
        }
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
