/*
 * Stand-in for com.android.billingclient.api.ConsumeResponseListener (Google Play Billing), which
 * no registry here serves: the consume callback the app implements.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
