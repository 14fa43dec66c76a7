/*
 * Stand-in for com.android.billingclient.api.BillingClient (Google Play Billing), which no
 * registry here serves: only the response code the app reads. Nothing is ever paid here.
 */
package com.android.billingclient.api;

public class BillingClient {
    public @interface BillingResponse {
        int ITEM_ALREADY_OWNED = 7;
    }
}
