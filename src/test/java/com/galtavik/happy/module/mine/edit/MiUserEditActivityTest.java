package com.galtavik.happy.module.mine.edit;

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
import android.app.Activity;
import com.galtavik.happy.databinding.ProfileBindingBase;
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

/** The profile editor: a new nickname typed in the text editor is saved to the server and shown. */
@RunWith(RobolectricTestRunner.class)
public class MiUserEditActivityTest {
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
    public void editorSavesANewName() throws Exception {
        HomeActivity home = visitorHome();
        Application app = RuntimeEnvironment.getApplication();
        MiUserEditActivity.start(home);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the editor is not started", next);
        MiUserEditActivity editor = Robolectric.buildActivity(MiUserEditActivity.class, next).setup().get();
        ProfileBindingBase[] profile = new ProfileBindingBase[1];
        runUntil(() -> {
            for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
                if (f instanceof EditProfileFragment2 && f.getView() != null) profile[0] = DataBindingUtil.getBinding(f.getView());
            }
            return profile[0] != null && shows(profile[0].nicknameItem, "Visitor Ann");
        }, 15000);
        assertNotNull("the editor shows no profile", profile[0]);
        profile[0].nicknameItem.performClick();
        Intent textIntent = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the name row opens no text editor", textIntent);
        MiTextEditActivity text = Robolectric.buildActivity(MiTextEditActivity.class, textIntent).setup().get();
        List<EditText> edits = new ArrayList<>();
        collect(text.getWindow().getDecorView(), EditText.class, edits);
        assertEquals("Visitor Ann", edits.get(0).getText().toString());
        edits.get(0).setText("  Ann Lee ");
        text.findViewById(R.id.save_button).performClick();
        assertTrue(text.isFinishing());
        shadowOf(editor).receiveResult(textIntent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        runUntil(() -> shadowOf(editor).getResultCode() == Activity.RESULT_OK, 15000);
        assertEquals("the server did not confirm the save", Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue("the name row does not show the new name", shows(profile[0].nicknameItem, "Ann Lee"));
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

    private static boolean shows(View view, String text) {
        List<TextView> views = new ArrayList<>();
        collect(view, TextView.class, views);
        return views.stream().anyMatch(t -> text.contentEquals(t.getText()));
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
