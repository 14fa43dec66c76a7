package com.galtavik.happy.module.messages.videohistory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.live.VideoHistoryManager;
import com.galtavik.happy.module.messages.VideoHistoryActivity;
import co.weldania.core.dao.VideoHistoryInfo;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Video-call history: a video chat the app stored at its end shows on the history screen's video-chat page. */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryFragmentTest {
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
    public void endedVideoChatShowsInTheVideoHistory() throws Exception {
        logInAsVisitor();
        // What the video-chat screen stores when a call ends.
        VideoHistoryInfo info = new VideoHistoryInfo();
        info.setEntityID("anchor10004@localhost");
        info.setJId("anchor10004@localhost");
        info.setSource("video_chat");
        info.setVideoStartTime(System.currentTimeMillis() - 60000);
        info.setVideoEndTime(System.currentTimeMillis());
        VideoHistoryManager.getInstance().saveHistory(info);

        VideoHistoryActivity activity = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        runUntil(() -> shows(activity, "anchor10004@localhost"), 15000);
        assertTrue("the video-chat page lacks the call", shows(activity, "anchor10004@localhost"));
    }

    private static boolean shows(VideoHistoryActivity activity, String jid) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
            if (f instanceof VideoHistoryFragment && !f.getArguments().getBoolean("EXTRA_IS_MATCH")) {
                for (VideoHistoryItem item : ((VideoHistoryFragment) f).displayedItems) {
                    if (jid.equals(item.videoHistoryInfo.getJId())) return true;
                }
            }
        }
        return false;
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
