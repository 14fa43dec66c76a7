/*
 * The two kinds of Google Play product: one-time in-app items (coins) and subscriptions (VIP).
 * value is the type string Play and the server use.
 */
package com.galtavik.happy.module.bi.iab.model;

import com.android.billingclient.api.BillingClient;

public enum SkuType {
    INAPP(BillingClient.SkuType.INAPP),
    SUBS(BillingClient.SkuType.SUBS);

    public final String value;

    SkuType(String value) {
        this.value = value;
    }

    /** "subs" gives SUBS; any other type string is an in-app item. */
    public static SkuType of(String value) {
        return SUBS.value.equals(value) ? SUBS : INAPP;
    }
}
