package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * For tests only: a Play store that knows the asked products at a fixed price (the billing
 * stand-in knows none). Purchase answers still come only from the test, which calls the app's
 * PurchasesUpdatedListener itself; consumes are counted; the in-app purchases a test puts in owned
 * are what Play reports owned.
 */
public class PlayDouble extends BillingClient {
    public int consumed;
    public final List<Purchase> owned = new ArrayList<>();

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return owned.isEmpty() || !SkuType.INAPP.equals(skuType) ? super.queryPurchases(skuType)
                : new Purchase.PurchasesResult(BillingResponse.OK, owned);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            for (String sku : params.getSkusList()) {
                details.add(new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType()
                        + "\",\"price\":\"$0.99\",\"price_amount_micros\":990000,\"price_currency_code\":\"USD\",\"title\":\"" + sku + "\"}"));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    @Override
    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        consumed++;
        super.consumeAsync(purchaseToken, listener);
    }
}
