package com.galtavik.happy.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.LoginManager;
import com.galtavik.happy.module.login.LoginRequest;
import com.mecoo.chat.R;
import com.mecoo.standin.api.ApiStandIn;
import com.mecoo.standin.xmpp.XmppStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The purchase dialogs other screens show: the insufficient-coins prompt that leads to the store,
 * the new-user gift that adds the coins the server credits, and the rating prompt that sends a
 * five-star rating to the Play Store.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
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

    /** Signs in a new visitor the way the app does and waits for its main and account info. */
    @Before
    public void signIn() throws Exception {
        boolean[] in = {false};
        LoginManager.login(null, new LoginRequest(), new ApiCallback<Void>() {
            @Override public void onSuccess(Void data) { in[0] = true; }
            @Override public void onFail(String reason) { }
        });
        runUntil(() -> in[0], 20000);
        InfoManager.getInstance().requestAccountInfo(null);
        runUntil(() -> InfoManager.getInstance().getMainInfo() != null && InfoManager.getInstance().getAccountInfo() != null, 20000);
        assertNotNull("no account info after sign-in", InfoManager.getInstance().getAccountInfo());
    }

    @Test
    public void insufficientCoinsDialogOpensTheCoinStore() throws Exception {
        AppCompatActivity chat = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CoinsInsufficientDialog.show(chat);
        runUntil(() -> false, 200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the dialog is not showing", dialog != null && dialog.isShowing());

        dialog.findViewById(R.id.kv).performClick();
        runUntil(() -> false, 200);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertNotNull("the pay button opens nothing", next);
        assertEquals(MiBuyCoinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("coins_insufficient", next.getStringExtra("source"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void newUserGiftAddsTheServersCoinsToWhatTheUserSees() throws Exception {
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        TextView storeCoins = store.findViewById(R.id.coins_text);
        assertEquals("0", storeCoins.getText().toString());
        ReceiveCoinDialog gift = new ReceiveCoinDialog(store, storeCoins);
        gift.attach();
        View reward = store.findViewById(R.id.reward_layout);

        store.findViewById(R.id.receive_button).performClick();
        runUntil(() -> reward.getVisibility() == View.VISIBLE, 10000);

        assertEquals(View.VISIBLE, reward.getVisibility());
        assertTrue(((TextView) store.findViewById(R.id.reward_title_text)).getText().toString().contains("50"));
        assertEquals(50, CoinManager.getInstance().getCoins());
        assertEquals("the store's balance follows", "50", storeCoins.getText().toString());
        boolean[] answered = {false};
        InfoManager.getInstance().requestAccountInfo(info -> answered[0] = true);
        runUntil(() -> answered[0], 10000);
        assertEquals("the gift counts once", 50, CoinManager.getInstance().getCoins());
    }

    @Test
    public void fiveStarRatingOpensThePlayStore() throws Exception {
        MiRatingActivity rating = Robolectric.buildActivity(MiRatingActivity.class).setup().get();
        rating.findViewById(R.id.star5).performClick();
        assertEquals(View.VISIBLE, rating.findViewById(R.id.submit_button).getVisibility());
        rating.findViewById(R.id.submit_button).performClick();

        Intent store = shadowOf(rating).getNextStartedActivity();
        assertNotNull("five stars open nothing", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mecoo.chat", String.valueOf(store.getData()));
        assertTrue(rating.isFinishing());
    }

    @Test
    public void lowerRatingStaysInTheApp() throws Exception {
        MiRatingActivity rating = Robolectric.buildActivity(MiRatingActivity.class).setup().get();
        rating.findViewById(R.id.star3).performClick();
        rating.findViewById(R.id.submit_button).performClick();

        assertEquals(null, shadowOf(rating).getNextStartedActivity());
        assertTrue(rating.isFinishing());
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
