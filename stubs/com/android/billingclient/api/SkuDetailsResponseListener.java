/*
 * Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Google Play Billing),
 * which no registry here serves: the product-details callback the app implements.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
