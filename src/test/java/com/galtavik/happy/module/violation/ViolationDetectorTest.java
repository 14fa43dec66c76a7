package com.galtavik.happy.module.violation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import co.weldania.core.handlers.ThreadHandler;
import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.start.AppTest;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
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
public class ViolationDetectorTest extends AppTest {
    @Test
    public void violationMessageOpensViolationScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(RegisterActivity.class).setup();
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated(), 15000);
        Robolectric.buildActivity(HomeActivity.class).setup();
        runUntil(() -> false, 1000);
        while (shadowOf(app).getNextStartedActivity() != null) { }

        XMPPTCPConnection reviewer = xmppConnection();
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
}
