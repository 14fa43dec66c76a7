package com.galtavik.happy.module.greet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import co.weldania.core.DatabaseManager;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Say-hi after sign-up: the greet screen's button stores each greeting in the anchor's chat and opens Home. */
@RunWith(RobolectricTestRunner.class)
public class MiGreetActivityTest {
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
    public void sayHiStoresTheGreetingInTheAnchorsChatAndGoesHome() throws Exception {
        logInAsVisitor();
        Application app = RuntimeEnvironment.getApplication();
        VCProto.UserAutoGreetResponse greet = new VCProto.UserAutoGreetResponse();
        VCProto.MsgToAnchor anchor = new VCProto.MsgToAnchor();
        anchor.jid = "anchor10005@localhost";
        anchor.vcard = new VCProto.VCard();
        anchor.vcard.nickName = "Ava";
        anchor.msgId = "greet_anchor10005";
        anchor.msgContent = "Nice to meet you!";
        greet.msgToAnchor = new VCProto.MsgToAnchor[] {anchor};
        Intent intent = new Intent(app, MiGreetActivity.class).putExtra("greet_list", greet);
        MiGreetActivity activity = Robolectric.buildActivity(MiGreetActivity.class, intent).setup().get();

        activity.findViewById(R.id.say_hi_button).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("say hi starts nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        runUntil(() -> greeting() != null && greeting().getStatusOrNull() == 2, 15000);
        assertNotNull("no greeting in the anchor's chat", greeting());
        assertEquals(2, greeting().getStatusOrNull());
    }

    private static co.weldania.core.dao.Message greeting() {
        co.weldania.core.dao.Thread thread = DatabaseManager.threadForJid("anchor10005@localhost");
        if (thread == null) return null;
        for (co.weldania.core.dao.Message m : thread.getMessages()) {
            if ("Nice to meet you!".equals(m.getTextString())) return m;
        }
        return null;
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
