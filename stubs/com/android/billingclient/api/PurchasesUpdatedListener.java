/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Google Play Billing), which
 * no registry here serves. The stand-in client never calls it: no purchase flow completes here.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
