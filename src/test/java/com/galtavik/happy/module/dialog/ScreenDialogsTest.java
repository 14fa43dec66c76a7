package com.galtavik.happy.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.greet.MiGreetActivity;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.module.register.RegisterActivity;
import com.google.protobuf.nano.MessageNano;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Dialogs as the screens that show them do: the match filter's paid-only goddess prompt and
 * first-time price tip (with the server's new-user coins), the greet screen's language choice, the
 * chat's video-call price confirmation, and Home's account-blocked dialog when the main info says
 * the account is blocked.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenDialogsTest extends AppTest {
    @Test
    public void goddessFilterForUnpaidUserShowsPaidOnlyPromptThatOpensTheStore() throws Exception {
        HomeActivity home = visitorHome();
        home.findViewById(R.id.r7).performClick();
        runUntil(() -> false, 300); // the filter panel binds its options
        home.findViewById(R.id.goddess_option).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("no paid-only prompt", prompt != null && prompt.isShowing() && prompt.findViewById(R.id.recharge_button) != null);

        prompt.findViewById(R.id.recharge_button).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertNotNull("recharge opens nothing", store);
        assertEquals(MiBuyCoinActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("only_paid_users_dialog", store.getStringExtra("source"));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void firstFemaleFilterShowsThePriceTipWhoseButtonTakesTheNewUserCoins() throws Exception {
        HomeActivity home = visitorHome();
        home.findViewById(R.id.r7).performClick();
        runUntil(() -> false, 300); // the filter panel binds its options
        home.findViewById(R.id.female_option).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue("no price tip", tip != null && tip.isShowing() && tip.findViewById(R.id.action_button) != null);
        int price = InfoManager.getInstance().getVeegoInfo().matchFemalePrice;
        assertTrue(((TextView) tip.findViewById(R.id.content_text)).getText().toString().contains(String.valueOf(price)));

        tip.findViewById(R.id.action_button).performClick();
        runUntil(() -> !tip.isShowing(), 10000);
        assertFalse(tip.isShowing());
        assertEquals("the server's new-user coins", 50, CoinManager.getInstance().getCoins());
    }

    @Test
    public void greetLanguageDialogKeepsTheChosenLanguage() throws Exception {
        visitorHome();
        VCProto.UserAutoGreetResponse greet = new VCProto.UserAutoGreetResponse();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiGreetActivity.class).putExtra("greet_list", greet);
        MiGreetActivity activity = Robolectric.buildActivity(MiGreetActivity.class, intent).setup().get();

        ListView list = openLanguages(activity);
        String[] languages = activity.getResources().getStringArray(R.array.j);
        assertEquals("system plus the app's languages", languages.length + 1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(2), 2, 2);
        runUntil(() -> false, 500);
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("GreetLanguageChoseDialog"));

        ListView again = openLanguages(activity);
        assertTrue("the chosen language is not marked", ((RadioButton) find(again.getChildAt(2), RadioButton.class)).isChecked());
        assertFalse(((RadioButton) find(again.getChildAt(0), RadioButton.class)).isChecked());
    }

    @Test
    public void blockedAccountGetsHomesBlockDialog() throws Exception {
        HomeActivity home = visitorHome();
        VCProto.MainInfoResponse blocked = MessageNano.mergeFrom(new VCProto.MainInfoResponse(),
                MessageNano.toByteArray(InfoManager.getInstance().getMainInfo()));
        blocked.blockInfo = new VCProto.BlockInfo();
        blocked.blockInfo.isBlocked = true;
        blocked.blockInfo.title = "Account frozen";
        blocked.blockInfo.content = "Your account broke the rules.";
        blocked.blockInfo.countDown = 3600;
        InfoManager.getInstance().setMainInfo(blocked);

        // Asserted at once: a main info the server sends later may lift the block again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no block dialog", dialog != null && dialog.isShowing() && dialog.findViewById(R.id.contact_button) != null);
        assertEquals("Account frozen", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertEquals("Your account broke the rules.", ((TextView) dialog.findViewById(R.id.content_text)).getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        dialog.findViewById(R.id.contact_button).performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertNotNull("contact opens no help chat", help);
        assertTrue(help.getComponent().getClassName().startsWith("com.miraro.chatbot"));
    }

    @Test
    public void videoCallToAnAnchorFromChatAsksToConfirmThePrice() throws Exception {
        visitorHome();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(com.galtavik.happy.config.AppPermissions.PERMISSIONS);
        Intent intent = new Intent(app, com.galtavik.happy.module.chat.MiMessageChatActivity.class)
                .putExtra("TARGET_JID", "anchor10001@localhost").putExtra("SOURCE", "");
        android.app.Activity chat = Robolectric.buildActivity(com.galtavik.happy.module.chat.MiMessageChatActivity.class, intent).setup().get();
        runUntil(() -> chat.findViewById(R.id.a73) != null, 5000);
        runUntil(() -> false, 2000); // the anchor's profile and account
        chat.findViewById(R.id.a73).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue("no price confirmation", confirm != null && confirm.isShowing() && confirm.findViewById(R.id.video_button) != null);
        assertEquals(app.getString(R.string.a06, 30), ((TextView) confirm.findViewById(R.id.price_text)).getText().toString());

        confirm.findViewById(R.id.video_button).performClick();
        Intent live = shadowOf(chat).getNextStartedActivity();
        assertNotNull("confirming starts no call", live);
        assertEquals(com.galtavik.happy.module.live.MiLiveActivity.class.getName(), live.getComponent().getClassName());
        assertFalse(confirm.isShowing());
    }

    private static ListView openLanguages(MiGreetActivity activity) throws Exception {
        activity.findViewById(R.id.language_button).performClick();
        runUntil(() -> false, 500);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GreetLanguageChoseDialog");
        assertNotNull("no language dialog", dialog);
        ListView list = dialog.getView().findViewById(R.id.language_list);
        list.layout(0, 0, 800, 3000);
        return list;
    }

    /** AppTest's visitorHome, which also waits for the Veego info the filter and its dialogs read. */
    public static HomeActivity visitorHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiLoginActivity login = Robolectric.buildActivity(MiLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_visitor).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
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
        runUntil(() -> InfoManager.getInstance().getVeegoInfo() != null, 5000);
        runUntil(() -> false, 1000);
        return activity;
    }
}
