package com.miraro.chatbot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mecoo.standin.helpdesk.HelpDeskStandIn;
import com.miraro.chatbot.data.ChatDataManager;
import com.miraro.chatbot.g.a_2;
import com.miraro.chatbot.launcher.ChatLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help desk: its FAQ sync at start-up, and a reader's "helpful" reaching the service. */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {
    private final HelpDeskStandIn desk = new HelpDeskStandIn();

    @After
    public void stop() {
        desk.stop();
    }

    @Test
    public void helpfulFaqIsReportedAfterTheSync() throws Exception {
        desk.start(18090); // the manifest's helpdesk_base_url
        boolean[] ready = {false};
        a_2.a(() -> ready[0] = true);
        ChatLauncher.init(RuntimeEnvironment.getApplication());
        idle(1500);
        assertTrue(ready[0]);
        ChatDataManager data = new ChatDataManager();
        assertTrue(data.getSections().size() > 0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQActivity.class);
        intent.putExtra("showType", 2);
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        faq.showFaqDetail(data.getFaq("3"));
        idle(300);
        faq.findViewById(faq.getResources().getIdentifier("ab__faq_helpful_button", "id", "com.mecoo.chat"))
                .performClick();
        idle(800);

        assertEquals(1, desk.getVerdicts("3")[0]);
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
