/*
 * Callback contract for sku and purchase events: single item updates, item lists keyed by an
 * integer group, verified purchase results with a cancel flag, billing failures and restore
 * results.
 */
package com.galtavik.happy.module.bi;

import com.android.billingclient.api.Purchase;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.bi.iab.model.SkuType;

import java.util.List;
import java.util.Map;

public interface SkuListener {
    void onSkuUpdated(SkuItem skuItem);

    void onSkuListLoaded(Map<Integer, List<SkuItem>> skuMap);

    void onPurchaseResult(VCProto.IABVerifyResponse response, final boolean purchaseCanceled, SkuType type, Purchase purchase);

    void onIabFailure(BillingResult billingResult);

    void onRestoreResult(BillingResult<Map<String, Purchase>> result);
}
