package com.galtavik.happy.module.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import co.weldania.core.handlers.ThreadHandler;
import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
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

/**
 * A logged-in user on Home gets a chat message of type 22 (a violation notice) from the review
 * service: Home's ViolationDetector sees it and opens the violation screen for that live session.
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationDetectorTest {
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
    public void violationMessageOpensViolationScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RegisterActivity.class).setup();
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated(), 15000);
        Robolectric.buildActivity(HomeActivity.class).setup();
        runUntil(() -> false, 1000);
        while (shadowOf(app).getNextStartedActivity() != null) { }

        XMPPTCPConnection reviewer = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("localhost").setHost("127.0.0.1").setPort(15222).setResource("android")
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        try {
            reviewer.connect();
            reviewer.login("review", "token");
            Message notice = new Message(JidCreate.entityBareFrom(InfoManager.getCurrentJid()), Message.Type.chat);
            notice.addExtension(StandardExtensionElement.builder(ThreadHandler.ELEMENT, ThreadHandler.NAMESPACE)
                    .addAttribute("type", "22")
                    .setText("{\"jid\":\"anchor_3@localhost\",\"liveId\":\"live-9\",\"sid\":\"s-1\"}").build());
            reviewer.sendStanza(notice);

            Intent[] opened = new Intent[1];
            runUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                    && ViolationActivity.class.getName().equals(opened[0].getComponent().getClassName()), 15000);
            assertNotNull("the violation notice opened nothing", opened[0]);
            assertEquals(ViolationActivity.class.getName(), opened[0].getComponent().getClassName());
            assertEquals("live-9", opened[0].getStringExtra("liveId"));
            assertEquals("s-1", opened[0].getStringExtra("sid"));
            assertEquals("anchor_3@localhost", opened[0].getStringExtra("jid"));
        } finally {
            reviewer.disconnect();
        }
    }

    private static void runUntil(BooleanSupplier done, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
