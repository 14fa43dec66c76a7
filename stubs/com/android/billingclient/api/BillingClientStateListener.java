/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener (Google Play Billing),
 * which no registry here serves: the connection callbacks the app implements.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
