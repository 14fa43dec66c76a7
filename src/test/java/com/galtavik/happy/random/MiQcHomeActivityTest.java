package com.galtavik.happy.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.messages.MessagesFragment;
import com.galtavik.happy.module.mine.MineFragment;
import com.galtavik.happy.module.splash.MiSplashActivity;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The anchor's side of matching: the match room (RandomChatFragment) on an anchor's Home, whose
 * online switch reaches the server; the goddess home (MiQcHomeActivity) the login opens for a
 * goddess account (role 101) and the splash for her, with its three pages and bottom bar; and the goddess help page.
 */
@RunWith(RobolectricTestRunner.class)
public class MiQcHomeActivityTest extends AppTest {
    @Test
    public void onlineSwitchInTheAnchorsMatchRoomReachesTheServer() throws Exception {
        Intent homeIntent = anchorLogin();
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        home.findViewById(R.id.sp).performClick();
        runUntil(() -> false, 3000);
        RandomChatFragment room = (RandomChatFragment) home.getSupportFragmentManager().findFragmentByTag(RandomChatFragment.class.getName());
        assertNotNull("the anchor's Match tab shows no match room", room);
        String me = InfoManager.getCurrentJid();
        int before = wallStatus(me);
        SwitchCompat online = (SwitchCompat) room.getView().findViewById(R.id.e5);
        online.performClick();
        int expected = online.isChecked() ? 1 : 0;
        int[] status = new int[1];
        runUntil(() -> (status[0] = wallStatus(me)) == expected, 15000);
        assertNotEquals("the switch changes nothing", before, expected);
        assertEquals("the server does not see the switch's state", expected, status[0]);

        // The room's blur button turns the blur on.
        ImageView blur = room.binding.conversationLayout.blurButton;
        blur.performClick();
        assertEquals(home.getDrawable(R.drawable.a5k).getConstantState(), blur.getDrawable().getConstantState());
    }

    @Test
    public void goddessLoginOpensTheGoddessHomeWithItsThreePages() throws Exception {
        MiQcHomeActivity qc = qcHome();
        QcHomeViewPager pager = qc.binding.viewPager;
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getCurrentFragment() instanceof RandomChatFragment);
        ViewGroup items = (ViewGroup) qc.binding.bottomView.getChildAt(0);
        assertEquals(3, items.getChildCount());
        items.getChildAt(0).performClick();
        runUntil(() -> false, 500);
        assertTrue(pager.getCurrentFragment() instanceof MessagesFragment);
        items.getChildAt(2).performClick();
        runUntil(() -> false, 500);
        assertTrue(pager.getCurrentFragment() instanceof MineFragment);
        assertEquals(2, qc.binding.bottomView.getCurrIndex());
    }

    @Test
    public void helpButtonOpensTheGoddessHelpPage() throws Exception {
        MiQcHomeActivity qc = qcHome();
        RandomChatFragment room = (RandomChatFragment) qc.binding.viewPager.getCurrentFragment();
        room.getView().findViewById(R.id.lc).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the help button starts nothing", next);
        assertEquals(GoddessDesActivity.class.getName(), next.getComponent().getClassName());
        GoddessDesActivity help = Robolectric.buildActivity(GoddessDesActivity.class, next).setup().get();
        runUntil(() -> false, 500);
        WebView web = find(help.getWindow().getDecorView(), WebView.class);
        assertNotNull("the help page shows no web view", web);
        assertEquals("http://www.videochat.example/help/index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** An anchor's account login on the login screen; returns the screen it starts. */
    private static Intent anchorLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        submitAccountLogin("anchor_t10");
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
        assertTrue("the anchor did not log in", XMPPManager.shared().isConnectedAndAuthenticated() && InfoManager.isAnchorUser());
        assertNotNull("the login starts no screen", next[0]);
        return next[0];
    }

    /**
     * The goddess home as the login opens it for a goddess account, which the server gives role 101,
     * and as the splash opens it again for the stored user.
     */
    private static MiQcHomeActivity qcHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        submitAccountLogin("goddess_t10");
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
        assertNotNull("the login starts nothing", next[0]);
        assertEquals(101, InfoManager.getInstance().getUserInfo().role);
        assertEquals(MiQcHomeActivity.class.getName(), next[0].getComponent().getClassName());
        Robolectric.buildActivity(MiSplashActivity.class).setup();
        next[0] = null;
        runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
        assertNotNull("the splash starts nothing", next[0]);
        assertEquals(MiQcHomeActivity.class.getName(), next[0].getComponent().getClassName());
        MiQcHomeActivity qc = Robolectric.buildActivity(MiQcHomeActivity.class, next[0]).setup().get();
        runUntil(() -> false, 1500);
        return qc;
    }
}
