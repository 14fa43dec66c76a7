/*
 * Stand-in for com.android.billingclient.api.Purchase (Google Play Billing), which no registry
 * here serves: a purchase read from its Play JSON. The billing stand-in never returns one (nothing
 * is ever paid here); code given one reads its fields.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;


public class Purchase {
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getSku() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }
}
