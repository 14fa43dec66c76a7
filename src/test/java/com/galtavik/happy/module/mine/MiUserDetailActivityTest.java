package com.galtavik.happy.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.weldania.xmpp.XMPPManager;
import com.galtavik.happy.module.mine.edit.CountryNameHelper;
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

/** The profile screen of an anchor, opened as the app opens it: it shows her id and country. */
@RunWith(RobolectricTestRunner.class)
public class MiUserDetailActivityTest {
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
    public void anchorProfileShowsHerIdAndCountry() throws Exception {
        HomeActivity home = visitorHome();
        Application app = RuntimeEnvironment.getApplication();
        MiUserDetailActivity.start(home, "anchor10001@localhost", "goddess_wall");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the profile screen is not started", next);
        MiUserDetailActivity detail = Robolectric.buildActivity(MiUserDetailActivity.class, next).setup().get();
        String idText = home.getString(R.string.zq, "anchor10001");
        List<String> texts = new ArrayList<>();
        runUntil(() -> {
            texts.clear();
            List<TextView> views = new ArrayList<>();
            collect(detail.getWindow().getDecorView(), TextView.class, views);
            for (TextView v : views) if (v.isShown()) texts.add(v.getText().toString());
            return texts.contains(idText);
        }, 15000);
        assertTrue("no id shown in " + texts, texts.contains(idText));
        assertTrue("no country shown in " + texts, texts.contains(CountryNameHelper.getCountryName("US")));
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
