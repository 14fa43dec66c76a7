package com.galtavik.happy.module.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The purchase dialogs other screens show: the insufficient-coins prompt that leads to the store,
 * the new-user gift that adds the coins the server credits, and the rating prompt that sends a
 * five-star rating to the Play Store.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends AppTest {
    /** Signs in a new visitor the way the app does and waits for its main and account info. */
    @Before
    public void signIn() throws Exception {
        signInAndWaitForAccountInfo();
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
}
