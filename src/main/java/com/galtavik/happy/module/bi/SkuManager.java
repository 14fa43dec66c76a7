/*
 * A screen's view of the products on sale and of buying them. loadSkus asks Google Play for the
 * details of the products the server lists (main info iabSkus), groups them by placement (coin
 * store, VIP) and hands the groups to the listener; the last groups stay in getSkuItemMaps for
 * lookups by sku. purchase sends an item to third-party payment through the listener (which asks
 * the user, SkuConfirmDialog) when BiTracker would take it, else to Play. A Play purchase counts
 * only once the server verifies it (iab_verify): then the server's account info is applied, an
 * in-app item is consumed, and recharge success is broadcast.
 */
package com.galtavik.happy.module.bi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.billing.coin.pre.CoinPreloader;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SkuManager {
    private static final Map<Integer, Map<String, SkuItem>> skuItemMaps = new HashMap<>();

    public String source;
    public FragmentManager fragmentManager;
    private SkuListener listener;
    private final BillingHelper billingHelper;

    public SkuManager(Activity activity, SkuListener listener) {
        this.listener = listener;
        billingHelper = BillingHelper.getInstance(activity, null);
    }

    /** The products last loaded, by placement value and then by sku. */
    public static Map<Integer, Map<String, SkuItem>> getSkuItemMaps() {
        return skuItemMaps;
    }

    public void loadSkus() {
        VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
        if (mainInfo == null || mainInfo.iabSkus == null) {
            return;
        }
        if (!billingHelper.isReady()) {
            billingHelper.startSetup();
        }
        for (final SkuType type : SkuType.values()) {
            final Map<String, VCProto.IabSku> wanted = new LinkedHashMap<>();
            for (VCProto.IabSku sku : mainInfo.iabSkus) {
                if (SkuType.of(sku.type) == type) {
                    wanted.put(sku.sku, sku);
                }
            }
            if (!wanted.isEmpty()) {
                billingHelper.querySkuDetails(type.value, new ArrayList<>(wanted.keySet()),
                        (responseCode, detailsList) -> onSkuDetails(type, wanted, responseCode, detailsList));
            }
        }
    }

    private void onSkuDetails(SkuType type, Map<String, VCProto.IabSku> wanted, int responseCode, List<SkuDetails> detailsList) {
        if (responseCode != BillingClient.BillingResponse.OK || detailsList == null) {
            if (listener != null) {
                listener.onIabFailure(new BillingResult<>(responseCode, null));
            }
            return;
        }
        Map<String, SkuDetails> details = new HashMap<>();
        for (SkuDetails skuDetails : detailsList) {
            details.put(skuDetails.getSku(), skuDetails);
        }
        // Rebuilt in the server's order, so each group lists its products as the server does.
        for (Map<String, SkuItem> group : skuItemMaps.values()) {
            group.values().removeIf(item -> item.getType() == type);
        }
        for (VCProto.IabSku sku : wanted.values()) {
            SkuDetails skuDetails = details.get(sku.sku);
            if (skuDetails == null) {
                continue;
            }
            Map<String, SkuItem> group = skuItemMaps.get(sku.placement);
            if (group == null) {
                group = new LinkedHashMap<>();
                skuItemMaps.put(sku.placement, group);
            }
            group.put(sku.sku, new SkuItem(sku, skuDetails));
            AppPreferences.getInstance().putString("gp_currency", skuDetails.getPriceCurrencyCode());
        }
        if (listener != null) {
            Map<Integer, List<SkuItem>> lists = new HashMap<>();
            for (Map.Entry<Integer, Map<String, SkuItem>> entry : skuItemMaps.entrySet()) {
                lists.put(entry.getKey(), new ArrayList<>(entry.getValue().values()));
            }
            listener.onSkuListLoaded(lists);
            listener.onRestoreResult(new BillingResult<>(BillingClient.BillingResponse.OK, billingHelper.queryPurchases(type.value)));
        }
    }

    /** BiTracker.startPayment's own conditions: coin items with a currency, third-party payment on and loaded. */
    private static boolean takesCoinPayment(SkuItem item) {
        return item.getType() != SkuType.SUBS && !TextUtils.isEmpty(item.getCurrency())
                && BiTracker.isThirdPartyPayment() && CoinPreloader.getInstance().isLoaded();
    }

    public void purchase(Activity activity, final SkuItem item) {
        if (item == null) {
            return;
        }
        if (listener != null && takesCoinPayment(item)) {
            listener.onSkuUpdated(item);
            return;
        }
        billingHelper.launchPurchase(activity, item, source, result -> onPurchaseFinished(item, result));
    }

    private void onPurchaseFinished(SkuItem item, BillingResult<Map<String, Purchase>> result) {
        if (result.responseCode == BillingClient.BillingResponse.USER_CANCELED) {
            if (listener != null) {
                listener.onPurchaseResult(null, true, item.getType(), null);
            }
            return;
        }
        if (result.data == null || result.data.isEmpty()) {
            if (listener != null) {
                listener.onIabFailure(result);
            }
            return;
        }
        for (Purchase purchase : result.data.values()) {
            verify(item, purchase);
        }
    }

    /** Verification goes on after the screen is gone (listener released): the purchase is still applied. */
    private void verify(final SkuItem item, final Purchase purchase) {
        final String price = String.valueOf(item.getPriceMicros() / 1e6);
        BillingUtils.verifyIab(purchase.getSku(), purchase.getPurchaseToken(), item.getType().value, response -> {
            if (BillingUtils.isVerifiedOk(response)) {
                InfoManager.getInstance().setAccountInfo(response.accountInfo);
                if (item.getType() == SkuType.INAPP) {
                    billingHelper.consumePurchase(purchase);
                }
                if (response.ownerType == AccountActions.OWNER_TYPE_NEW) {
                    Map<String, String> params = LiveUtils.toAnalyticsParams(purchase);
                    EventTracker.trackPurchase(item.getPriceMicros() / 1e6, item.getCurrency(), params);
                    params.put("extra_payment", "GOOGLE");
                    EventTracker.trackPurchaseEvent(params);
                }
                Bundle bundle = new Bundle();
                bundle.putString("extra_result", "success");
                bundle.putString("type", "google");
                BiTracker.sendRechargeResult(bundle);
            }
            EventTracker.trackBillingVerify(purchase, response, source, price, item.getCurrency());
            if (listener != null) {
                listener.onPurchaseResult(response, false, item.getType(), purchase);
            }
        });
    }

    public void release() {
        listener = null;
        fragmentManager = null;
    }
}
