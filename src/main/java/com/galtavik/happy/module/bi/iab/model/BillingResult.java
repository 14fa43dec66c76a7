/*
 * One answer from Google Play billing: its response code and what came with it (the purchases of
 * a purchase flow, the token of a consume, nothing for a setup). Code 0 is success.
 */
package com.galtavik.happy.module.bi.iab.model;

import com.android.billingclient.api.BillingClient;

public class BillingResult<T> {
    public final int responseCode;
    public final T data;

    public BillingResult(int responseCode, T data) {
        this.responseCode = responseCode;
        this.data = data;
    }

    public boolean isSuccess() {
        return responseCode == BillingClient.BillingResponse.OK;
    }

    /** "Success" or "Failure", the wording the tracked events use. */
    public String getResult() {
        return isSuccess() ? "Success" : "Failure";
    }
}
