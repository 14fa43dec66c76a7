/*
 * Starts Google Play billing once the first account info arrives, then re-checks purchases the
 * user already owns. A successful setup queries owned in-app purchases, and subscriptions when
 * none is active. Each purchase is sent to the server through BillingUtils.verifyIab. When the
 * server accepts one, the account info it returns is applied, in-app items are consumed,
 * first-time purchases are tracked with a price, and every outcome is logged. The accountChecked
 * flag keeps setup to a single run, and skuMap caches sku lookups for later calls.
 */
package com.galtavik.happy.module.purchase;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BillingHelper;
import com.galtavik.happy.module.bi.BillingUtils;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.SkuManager;
import com.galtavik.happy.module.bi.iab.listener.IabListener;
import com.galtavik.happy.module.bi.iab.listener.IabRestoreListener;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.ResponseCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PurchaseManager implements AccountInfoListener {
    private static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmrfco93RE1hR7zQTya0m8WWGucuhEhlqhPBC4j10qoKVBmyBpTyIAAFBe+pjmjbMWycsLxVUm290ktIoD/O2OrP9vwJM9ge2bfOsSu7IaoTanamq9dkG1UOk49GU6XdQTK+XmZxsw2QdrkBIJz9M6jQzETHLqrYFxtcYy3vNH2QFweET0nCp+BlCJsPLArvTQx83Mp35Q10fCCXS4RhQA/wf3bbhn+hur0mahIVjWNyjIfTIa32yiY/E5CB5S+2SJ+IB3z3yaj2s8uLL+anfRCfcr0QTf+KLuTaFnjak5Irmhr01sehiXZrPP0VOb0uiJbnaEQ8TF3cNR7c7gEuqWwIDAQAB";

    private static PurchaseManager instance;
    /**
     * Flips to true on the first non-null account info, so billing setup starts at most once even
     * if onChange fires many times or from several threads.
     */
    private final AtomicBoolean accountChecked = new AtomicBoolean(false);
    private final BillingHelper billingHelper;

    public static PurchaseManager getInstance() {
        if (instance == null) {
            synchronized (PurchaseManager.class) {
                if (instance == null)
                    instance = new PurchaseManager();
            }
        }
        return instance;
    }

    private PurchaseManager() {
        billingHelper = BillingHelper.getInstance(MiApp.getInstance(), publicKey);
        // The listeners are assigned before the manager registers for account changes, so any
        // setup started from onChange already reports to them.
        billingHelper.iabListener = purchaseListener;
        billingHelper.restoreListener = restoreListener;
        InfoManager.getInstance().addAccountInfoListener(this);
    }

    private IabListener purchaseListener = new IabListener() {
        @Override
        public final void onSetupFinished(final BillingResult result) {
            if (result != null && result.isSuccess()) {
                // In-app purchases are always re-verified. Subscriptions are checked only while
                // CoinManager reports no active subscription, so an existing subscription is not
                // sent to the server again.
                verifyPurchases(billingHelper.queryPurchases("inapp"), "inapp");
                if (!CoinManager.getInstance().isVip()) {
                    verifyPurchases(billingHelper.queryPurchases("subs"), "subs");
                }
            }
        }

        @Override
        public final void onDisconnected() {
        }
    };

    private IabRestoreListener restoreListener = new IabRestoreListener() {
        @Override
        public final void onResult(BillingResult<String> result) {
            // A restore result is only tracked as a consume event labelled "restore"; it does not
            // change account state here.
            EventTracker.trackBillingConsume(result, "restore");
        }
    };

    @Override
    public void onChange(VCProto.AccountInfo info) {
        // Null info returns before the flag is touched, so a null update never uses up the
        // one-time setup.
        if (info == null) {
            return;
        }
        // getAndSet is atomic: the first caller reads false and goes on to setup, and every later
        // caller reads true and returns.
        boolean checked = accountChecked.getAndSet(true);

        if (checked) {
            return;
        }
        if (billingHelper != null) {
            billingHelper.startSetup();
        }
    }

    private void verifyPurchases(Map<String, Purchase> map, final String type) {
        if (map == null || map.isEmpty()) {
            return;
        }
        // Each purchase is verified on its own, asynchronously, so the callbacks for several
        // purchases may come back in any order.
        for (final Purchase purchase : map.values()) {
            BillingUtils.verifyIab(purchase.getSku(), purchase.getPurchaseToken(), type, new ResponseCallback<VCProto.IABVerifyResponse>() {
                @Override
                public final void onResponse(final VCProto.IABVerifyResponse response) {
                    // Accepted means status 1 with any owner type other than OWNER_TYPE_OTHER. The
                    // account info returned by the server then replaces the local copy.
                    if (BillingUtils.isVerifiedOk(response)) {
                        InfoManager.getInstance().setAccountInfo(response.accountInfo);
                        // Only in-app items are consumed so they can be bought again;
                        // subscriptions are left as they are.
                        if (TextUtils.equals(type, "inapp")) {
                            billingHelper.consumePurchase(purchase);
                        }

                        SkuItem skuItem = getSkuItem(purchase.getSku());

                        // Revenue is tracked only when the owner type is OWNER_TYPE_NEW, so a
                        // purchase that was already credited is not counted twice. A price of
                        // 4990000 micros divided by 1e6 gives 4.99.
                        if (skuItem != null && response.ownerType == AccountActions.OWNER_TYPE_NEW) {
                            Map<String, String> params = LiveUtils.toAnalyticsParams(purchase);
                            EventTracker.trackPurchase(skuItem.getPriceMicros() / 1e6, skuItem.getCurrency(), params);
                            // The payment key is added after trackPurchase, so only
                            // trackPurchaseEvent receives it.
                            params.put("extra_payment", "GOOGLE");
                            EventTracker.trackPurchaseEvent(params);
                        }
                    }

                    // This verify event is logged for every response, including null or rejected
                    // ones. If the sku lookup throws, the event is still logged, without price and
                    // currency. For example, 1000000 micros is formatted as "1.0".
                    try {
                        SkuItem skuItem = getSkuItem(purchase.getSku());
                        if (skuItem != null) {
                            String priceValue = String.valueOf(skuItem.getPriceMicros() / 1e6);
                            EventTracker.trackBillingVerify(purchase, response, "restore", priceValue, skuItem.getCurrency());
                        } else {
                            EventTracker.trackBillingVerify(purchase, response, "restore", null, null);
                        }
                    } catch (Exception ignored) {
                        EventTracker.trackBillingVerify(purchase, response, "restore", null, null);
                    }
                }
            });
        }
    }

    /**
     * A flat sku-to-item cache. It is built on the first lookup of a non-empty sku and reused
     * after that.
     */
    private Map<String, SkuItem> skuMap = null;

    // Lazily builds a flat sku -> item lookup from all sku groups.
    private SkuItem getSkuItem(String sku) {
        // An empty sku returns null before the cache is built.
        if (TextUtils.isEmpty(sku)) {
            return null;
        }
        if (skuMap == null) {
            skuMap = new HashMap<>();
            Map<Integer, Map<String, SkuItem>> skuItemMap = SkuManager.getSkuItemMaps();

            if (skuItemMap == null || skuItemMap.isEmpty()) {
                return null;
            }
            for (Map<String, SkuItem> map : skuItemMap.values()) {
                if (map == null || map.isEmpty()) {
                    continue;
                }
                // Because putAll overwrites entries, a sku that appears in several groups keeps
                // the item from the group iterated last.
                skuMap.putAll(map);
            }
        }
        if (skuMap != null && !skuMap.isEmpty()) {
            return skuMap.get(sku);
        }
        return null;
    }

}
