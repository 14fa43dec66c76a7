package com.galtavik.happy.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galtavik.happy.module.discovery.adapter.GoddessItemView;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.login.MiLoginActivity;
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

/** Home's Discover tab: the goddess wall's first page lists the backend's anchors. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabFragmentTest {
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
    public void goddessWallListsTheAnchors() throws Exception {
        HomeActivity home = visitorHome();
        home.findViewById(R.id.ss).performClick();
        List<RecyclerView> lists = new ArrayList<>();
        runUntil(() -> {
            lists.clear();
            collect(home.getWindow().getDecorView(), RecyclerView.class, lists);
            return lists.stream().anyMatch(l -> l.isShown() && l.getAdapter() != null && l.getAdapter().getItemCount() > 0);
        }, 15000);
        RecyclerView wall = lists.stream().filter(l -> l.isShown() && l.getAdapter() != null && l.getAdapter().getItemCount() > 0)
                .findFirst().orElse(null);
        assertNotNull("the goddess wall shows no anchors", wall);
        assertEquals("the backend's 12 anchors", 12, wall.getAdapter().getItemCount());
        wall.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        wall.layout(0, 0, 720, 1280);
        List<GoddessItemView> cells = new ArrayList<>();
        collect(wall, GoddessItemView.class, cells);
        assertTrue("no anchor cell is laid out", !cells.isEmpty());
    }

    /** A visitor's way to Home: the login screen's visitor button, the register screen's name and gender. */
    private static HomeActivity visitorHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_visitor).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        android.app.Activity register = Robolectric.buildActivity(
                com.galtavik.happy.module.register.RegisterActivity.class, next).setup().get();
        runUntil(() -> co.weldania.xmpp.XMPPManager.shared().isConnectedAndAuthenticated(), 15000);
        runUntil(() -> false, 1000);
        ((EditText) register.findViewById(R.id.name_edit)).setText("Visitor Ann");
        register.findViewById(R.id.female_button).performClick();
        register.findViewById(R.id.submit_button).performClick();
        Intent[] home = new Intent[1];
        runUntil(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null
                && HomeActivity.class.getName().equals(home[0].getComponent().getClassName()), 15000);
        assertNotNull("Home is not started", home[0]);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get();
        runUntil(() -> false, 1000);
        return activity;
    }

    private static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /** Runs the main looper (its clock 100 ms a step, other threads 50 ms) until done or waitMs pass. */
    private static void runUntil(BooleanSupplier done, long waitMs) throws InterruptedException {
        long end = System.currentTimeMillis() + waitMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
