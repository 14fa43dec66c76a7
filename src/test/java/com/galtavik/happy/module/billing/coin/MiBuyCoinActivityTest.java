package com.galtavik.happy.module.billing.coin;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.util.Base64;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayDouble;
import com.android.billingclient.api.Purchase;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BillingHelper;
import com.galtavik.happy.module.billing.MiCodaPayProductsActivity;
import com.galtavik.happy.module.billing.coin.pre.CoinPreloader;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.prefs.AppPreferences;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import java.lang.reflect.Field;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coin store as a signed-in visitor sees it: the server's balance and the coin products the
 * server lists (priced by a test Play store, since the billing stand-in knows none); a purchase that
 * Play reports paid goes to the server (iab_verify), whose unpaid answer grants no coin. With the
 * server's third-party payment on, the other-payment button opens the CodaPay products.
 */
@RunWith(RobolectricTestRunner.class)
public class MiBuyCoinActivityTest extends AppTest {
    private PlayDouble play;
    private KeyPair key;

    @Before
    public void signInWithTestPlay() throws Exception {
        signInAndWaitForAccountInfo();
        // Play as the test plays it: products priced, purchases signed with the test's own key.
        BillingHelper helper = BillingHelper.getInstance(RuntimeEnvironment.getApplication(), null);
        key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        play = new PlayDouble();
        set(helper, "client", play);
        set(helper, "publicKey", Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP));
    }

    @Test
    public void storeShowsServerCoinsAndListsCoinProducts() throws Exception {
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        RecyclerView list = find(store.findViewById(R.id.billing_view), RecyclerView.class);
        runUntil(() -> list.getAdapter().getItemCount() == 3, 10000);

        assertEquals("0", ((TextView) store.findViewById(R.id.coins_text)).getText().toString());
        assertEquals("the server's three coin packs", 3, list.getAdapter().getItemCount());
    }

    @Test
    public void paidPlayPurchaseThatTheServerRejectsGrantsNoCoins() throws Exception {
        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        RecyclerView list = find(store.findViewById(R.id.billing_view), RecyclerView.class);
        runUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0, 10000);
        list.getChildAt(0).performClick();

        // Play answers "paid" with a purchase correctly signed for the app's key.
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"tok-1\",\"purchaseTime\":1}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(json.getBytes("UTF-8"));
        Purchase purchase = new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
        BillingHelper.getInstance(store, null).onPurchasesUpdated(BillingClient.BillingResponse.OK, Collections.singletonList(purchase));
        runUntil(() -> false, 3000); // iab_verify answers

        assertEquals(0, CoinManager.getInstance().getCoins());
        assertEquals("0", ((TextView) store.findViewById(R.id.coins_text)).getText().toString());
        assertEquals("an unverified purchase is not consumed", 0, play.consumed);
        VCProto.AccountInfo[] server = {null};
        boolean[] answered = {false};
        InfoManager.getInstance().requestAccountInfo(info -> { server[0] = info; answered[0] = true; });
        runUntil(() -> answered[0], 10000);
        assertEquals(0, server[0].userAccount.gemsBalance);
    }

    @Test
    public void otherPaymentButtonOpensTheCodaPayList() throws Exception {
        // A first visit: Play prices the products, in the currency the app keeps for the channels.
        MiBuyCoinActivity first = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        RecyclerView products = find(first.findViewById(R.id.billing_view), RecyclerView.class);
        runUntil(() -> products.getAdapter().getItemCount() == 3, 10000);
        first.finish();
        // As the app does once it is connected: the third-party channels load in that currency.
        CoinPreloader.getInstance().preload(AppPreferences.getInstance().getString("gp_currency"));
        runUntil(() -> CoinPreloader.getInstance().isLoaded(), 10000);

        MiBuyCoinActivity store = Robolectric.buildActivity(MiBuyCoinActivity.class).setup().get();
        View other = store.findViewById(R.id.other_payment_button);
        assertEquals("no other-payment button", View.VISIBLE, other.getVisibility());
        other.performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(MiCodaPayProductsActivity.class.getName(), next.getComponent().getClassName());
        MiCodaPayProductsActivity coda = Robolectric.buildActivity(MiCodaPayProductsActivity.class, next).setup().get();
        assertEquals("the server's three CodaPay products", 3, ((RecyclerView) coda.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
