package com.galtavik.happy.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import co.weldania.xmpp.XMPPManager;
import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.register.RegisterActivity;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The login to Home path as a visitor takes it: the login screen's visitor button opens the register
 * screen, whose visitor login reaches the API and XMPP stand-ins; a name and gender are filled in and
 * submitted, and Home is started with the XMPP user logged in; the profile listeners get the new name.
 * Facebook's sign-in starts its own screen, whose cancel shows the sign-in message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest extends AppTest {
    @Test
    public void visitorLoginAndRegisterReachHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_visitor).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the visitor button starts nothing", next);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        runUntil(() -> XMPPManager.shared().isConnectedAndAuthenticated(), 15000);
        runUntil(() -> false, 1000); // lets the current-user fetch answer
        List<String> profileNames = new CopyOnWriteArrayList<>();
        InfoManager.getInstance().addUserProfileListener(profile -> profileNames.add(profile.getName()));
        ((EditText) register.findViewById(R.id.name_edit)).setText("Visitor Ann");
        register.findViewById(R.id.female_button).performClick();
        register.findViewById(R.id.submit_button).performClick();

        Intent[] home = new Intent[1];
        runUntil(() -> (home[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);
        assertNotNull("submitting the register screen starts nothing", home[0]);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(XMPPManager.shared().isConnectedAndAuthenticated());
        assertEquals("the profile listeners got the old profile", "Visitor Ann", profileNames.get(profileNames.size() - 1));
    }

    @Test
    public void facebookCancelShowsItsMessage() throws Exception {
        // Android creates the manifest's providers as the process starts; Robolectric, only when asked.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.mecoo.chat.FacebookInitProvider");
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_facebook).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Facebook's sign-in did not start", signIn);
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals(login.getString(R.string.xt), ShadowToast.getTextOfLatestToast());
    }
}
