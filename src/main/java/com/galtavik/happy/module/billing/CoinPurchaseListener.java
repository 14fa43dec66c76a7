/*
 * Hears how a coin purchase offered to the user ended: bought (true once the server verified the
 * payment) or not, or the offer closed without a purchase.
 */
package com.galtavik.happy.module.billing;

public interface CoinPurchaseListener {
    void onPurchaseResult(boolean success);

    void onPurchaseCanceled();
}
