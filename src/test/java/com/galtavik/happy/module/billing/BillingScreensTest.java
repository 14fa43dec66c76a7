package com.galtavik.happy.module.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galtavik.happy.databinding.ItemViewCodaPayProductBinding;
import com.galtavik.happy.module.billing.coin.pre.CoinPreloader;
import com.mecoo.chat.R;
import com.mecoo.start.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The server-led pay screens: the CodaPay page lists the server's products with their coins, price
 * and currency, a tapped product sends its order, and no payment page opens when the server refuses
 * it; the luck-draw wheel lists the server's prizes and, with no
 * prize drawn by the server, opens no prize screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingScreensTest extends AppTest {
    /** Signs in a new visitor the way the app does and waits for its main and account info. */
    @Before
    public void signIn() throws Exception {
        signInAndWaitForAccountInfo();
    }

    @Test
    public void codaPayPageListsTheServersProducts() throws Exception {
        // The channels load once Play has given a currency (the billing stand-in prices nothing).
        CoinPreloader.getInstance().preload("USD");
        runUntil(() -> CoinPreloader.getInstance().isLoaded(), 10000);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MiCodaPayProductsActivity.class).putExtra("source", "buy_coins");
        MiCodaPayProductsActivity page = Robolectric.buildActivity(MiCodaPayProductsActivity.class, start).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        runUntil(() -> list.getChildCount() == 3, 5000);
        assertEquals("the server's three CodaPay products", 3, list.getAdapter().getItemCount());
        ItemViewCodaPayProductBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("100 coins 0.99 USD", row.countText.getText() + " " + row.priceText.getText() + " " + row.currencyText.getText());

        list.getChildAt(0).performClick();
        View loading = page.findViewById(R.id.loading_view);
        runUntil(() -> loading.getVisibility() == View.VISIBLE, 2000);
        assertEquals("a tap on a product sends no order", View.VISIBLE, loading.getVisibility());
        runUntil(() -> loading.getVisibility() != View.VISIBLE, 10000);
        assertNotEquals(View.VISIBLE, loading.getVisibility());
        assertEquals("a refused order opens no payment page", null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void luckDrawShowsTheServersPrizesAndOpensNoPrizeUndrawn() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MiLuckDrawActivity.class).putExtra("source", "recharge");
        MiLuckDrawActivity draw = Robolectric.buildActivity(MiLuckDrawActivity.class, start).setup().get();
        RecyclerView prizes = draw.findViewById(R.id.recycler_view);
        runUntil(() -> prizes.getAdapter().getItemCount() == 6, 10000);
        assertEquals("the server's six prizes", 6, prizes.getAdapter().getItemCount());
        assertEquals(View.GONE, draw.findViewById(R.id.loading_view).getVisibility());

        draw.findViewById(R.id.btn_draw).performClick();
        runUntil(() -> false, 5000); // the spin, the draw answer and the prize screen's moment
        assertEquals("no prize screen without a server-drawn prize", null, shadowOf(draw).getNextStartedActivity());
    }
}
