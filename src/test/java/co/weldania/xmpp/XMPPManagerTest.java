package co.weldania.xmpp;

import static com.mecoo.start.AppTest.xmppConnection;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import co.weldania.core.ChatSdk;
import co.weldania.core.DatabaseManager;
import co.weldania.core.a_2;
import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Thread;
import co.weldania.core.events.ChatEvent;
import co.weldania.core.events.EventType;
import co.weldania.core.types.AccountDetails;
import co.weldania.xmpp.iq.MatchExIQ;

import com.mecoo.standin.xmpp.XmppStandIn;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat and match over XMPP: the app's user against a second user on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class XMPPManagerTest {
    private final XmppStandIn server = new XmppStandIn();
    private final BlockingQueue<ChatEvent> events = new LinkedBlockingQueue<>();
    private XMPPTCPConnection other;

    @Before
    public void logIn() throws Exception {
        server.start(15222); // the manifest's xmpp_port
        Application app = RuntimeEnvironment.getApplication();
        // As MiApp's chatSdkInit and InfoManager's component domains do.
        co.weldania.core.e.a_2.a().a = new WeakReference<>(app);
        a_2.a().a = new WeakReference<>(app);
        DaoCore.init(app);
        XMPPModule.activate(app);
        Bundle services = new Bundle();
        services.putString("xmpp_match_service", "match.localhost");
        a_2.a().a(services);
        ChatSdk.events().source().subscribe(events::add);

        AccountDetails account = new AccountDetails();
        account.a = AccountDetails.Type.Username;
        account.b = "u1";
        account.c = "token1";
        account.d = "localhost";
        ChatSdk.session().authenticate(account).blockingAwait();

        other = xmppConnection();
        other.connect();
        other.login("u2", "token2");
    }

    @After
    public void logOut() throws Exception {
        other.disconnect();
        ChatSdk.session().logout().blockingAwait();
        server.stop();
    }

    @Test
    public void chatMessageFromAnotherUserIsStored() throws Exception {
        assertTrue(XMPPManager.shared().isConnectedAndAuthenticated());
        Message message = new Message(JidCreate.from("u1@localhost"), "hello");
        message.setType(Message.Type.chat);
        message.addExtension(StandardExtensionElement.builder("message-data", "weldania:chat:message")
                .addAttribute("type", "0").setText("{\"text\":\"hello\"}").build());
        other.sendStanza(message);

        ChatEvent added = next(EventType.MessageAdded);

        assertEquals("hello", added.message.getTextString());
        Thread thread = DatabaseManager.threadForJid("u2@localhost");
        assertEquals("hello", thread.getMessages().get(0).getTextString());
    }

    @Test
    public void twoMatchRequestsArePaired() throws Exception {
        ChatSdk.getCoreApi().matchUsers("s1", "female", "com.mecoo.chat", null, 1, 2, 3, 4, false, 2, 5, "0", 0)
                .toList().blockingGet();
        MatchExIQ request = new MatchExIQ(null, null, null, null, null, 0, 0, 0, 0, 0, 0, "0", 2, 0, "com.mecoo.chat", 0);
        request.setTo(JidCreate.from("match.localhost"));
        other.createStanzaCollectorAndSend(request).nextResultOrThrow();

        ChatEvent match = next(EventType.MatchResult);

        assertEquals("u2@localhost", match.result.jid);
    }

    private ChatEvent next(EventType type) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        ChatEvent event;
        while ((event = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (event.type == type) {
                return event;
            }
        }
        assertNotNull("no " + type, event);
        return null;
    }
}
