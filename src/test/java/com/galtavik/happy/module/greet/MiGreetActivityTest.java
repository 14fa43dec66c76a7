package com.galtavik.happy.module.greet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import co.weldania.core.DatabaseManager;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Say-hi after sign-up: a new visitor's Home opens the greet screen once; its button stores each greeting in the
 * anchor's chat and opens Home.
 */
@RunWith(RobolectricTestRunner.class)
public class MiGreetActivityTest extends AppTest {
    @Test
    public void newVisitorsHomeOpensTheGreetScreenOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HomeActivity.class, logInAsVisitor()).setup();
        Intent[] greet = new Intent[1];
        runUntil(() -> (greet[0] = shadowOf(app).getNextStartedActivity()) != null
                && MiGreetActivity.class.getName().equals(greet[0].getComponent().getClassName()), 10000);
        assertNotNull("Home opened no greet screen", greet[0]);
        MiGreetActivity activity = Robolectric.buildActivity(MiGreetActivity.class, greet[0]).setup().get();
        assertTrue("the greet screen shows no anchors", activity.adapter.getItemCount() > 0);
        Robolectric.buildActivity(HomeActivity.class).setup();
        runUntil(() -> false, 2000);
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals("the greet screen opened twice", new ComponentName(app, MiGreetActivity.class), next.getComponent());
        }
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
}
