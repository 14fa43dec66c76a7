package com.galtavik.happy.module.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.support.rx.RxHelper;
import com.mecoo.start.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The coin and VIP state the app shows is the server's: a new visitor starts with the server's
 * zero balance, not VIP, never paid; coins the server credits count only once its account info
 * comes, and that account info replaces any local count.
 */
@RunWith(RobolectricTestRunner.class)
public class CoinManagerTest extends AppTest {
    /** Signs in a new visitor the way the app does and waits for its main and account info. */
    @Before
    public void signIn() throws Exception {
        signInAndWaitForAccountInfo();
    }

    @Test
    public void coinsFollowTheServersAccountInfo() throws Exception {
        CoinManager coins = CoinManager.getInstance();
        assertEquals(0, coins.getCoins());
        assertFalse(coins.isVip());
        assertFalse(CoinManager.hasRecharged());

        // The server credits the new-user gift; the client counts it only from account info.
        boolean[] credited = {false};
        RxHelper.subscribe(ApiProvider.requestNewUserReward(RequestParams.create().put("action", 0)),
                response -> credited[0] = response.status == 1);
        runUntil(() -> credited[0], 10000);
        assertTrue("the server did not credit the gift", credited[0]);
        assertEquals(0, coins.getCoins());

        refreshAccount();
        assertEquals(50, coins.getCoins());
        assertEquals("50", CoinManager.formatCoins(coins.getCoins()));

        CoinManager.updateCoins(30); // a local count, until the server's next word
        assertEquals(80, coins.getCoins());
        refreshAccount();
        assertEquals(50, coins.getCoins());
        assertFalse(coins.isVip());
    }

    private static void refreshAccount() throws InterruptedException {
        boolean[] answered = {false};
        InfoManager.getInstance().requestAccountInfo(info -> answered[0] = true);
        runUntil(() -> answered[0], 10000);
        assertTrue("no account info answer", answered[0]);
    }
}
