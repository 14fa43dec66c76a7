/*
 * Coin billing for chat: the coin offer shown when a message costs more coins than the user has
 * (newDialog, for the chat partner jid), and BillingCallback for views that show the coin count.
 */
package com.galtavik.happy.module.billing.coin;

public final class CoinBillingManager {

    public interface BillingCallback {
        void onCoinsChanged();
    }

    public static CoinPurchaseDialog newDialog(String jid) {
        return CoinPurchaseDialog.newInstance(jid, "message_coins_insufficient");
    }
}
