/*
 * The app's one connection to Google Play billing. startSetup connects (or, when already
 * connected, reports the setup again so owned purchases are checked again) and tells iabListener.
 * queryPurchases and the purchase flow keep only purchases whose Play signature verifies against
 * the app's public key (SignatureVerifier); the server then decides on each (BillingUtils.verifyIab).
 * consumePurchase reports to restoreListener. Without a key nothing verifies, so nothing passes.
 */
package com.galtavik.happy.module.bi;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.galtavik.happy.module.bi.iab.SignatureVerifier;
import com.galtavik.happy.module.bi.iab.listener.IabListener;
import com.galtavik.happy.module.bi.iab.listener.IabRestoreListener;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingHelper implements PurchasesUpdatedListener {

    public enum ServiceState {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    private static volatile BillingHelper instance;

    public IabListener iabListener;
    public IabRestoreListener restoreListener;

    private String publicKey;
    private final BillingClient client;
    private ServiceState serviceState = ServiceState.DISCONNECTED;

    /** The purchase flow under way: its item, source and who hears the result. */
    private SkuItem flowItem;
    private String flowSource;
    private ResponseCallback<BillingResult<Map<String, Purchase>>> flowCallback;

    private BillingHelper(Context context, String publicKey) {
        this.publicKey = publicKey;
        client = BillingClient.newBuilder(context.getApplicationContext()).setListener(this).build();
    }

    /**
     * The first call creates the helper. A later call that brings the key gives it to a helper
     * made without one.
     */
    public static BillingHelper getInstance(Context context, String publicKey) {
        if (instance == null) {
            synchronized (BillingHelper.class) {
                if (instance == null) {
                    instance = new BillingHelper(context, publicKey);
                }
            }
        }
        if (instance.publicKey == null && publicKey != null) {
            instance.publicKey = publicKey;
        }
        return instance;
    }

    public ServiceState getServiceState() {
        return serviceState;
    }

    public boolean isReady() {
        return serviceState == ServiceState.CONNECTED && client.isReady();
    }

    public void startSetup() {
        if (isReady()) {
            notifySetupFinished(new BillingResult<>(BillingClient.BillingResponse.OK, null));
            return;
        }
        if (serviceState == ServiceState.CONNECTING) {
            return;
        }
        serviceState = ServiceState.CONNECTING;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                serviceState = responseCode == BillingClient.BillingResponse.OK ? ServiceState.CONNECTED : ServiceState.DISCONNECTED;
                notifySetupFinished(new BillingResult<>(responseCode, null));
            }

            @Override
            public void onBillingServiceDisconnected() {
                serviceState = ServiceState.DISCONNECTED;
                EventTracker.trackBillingDisconnected("billing_helper");
                if (iabListener != null) {
                    iabListener.onDisconnected();
                }
            }
        });
    }

    public void endConnection() {
        client.endConnection();
        serviceState = ServiceState.DISCONNECTED;
    }

    private void notifySetupFinished(BillingResult result) {
        EventTracker.trackBillingSetup(result, "billing_helper");
        if (iabListener != null) {
            iabListener.onSetupFinished(result);
        }
    }

    /**
     * The owned purchases of one type ("inapp" or "subs") whose signature verifies, by sku. Null
     * when the query fails.
     */
    public Map<String, Purchase> queryPurchases(String type) {
        Purchase.PurchasesResult result = client.queryPurchases(type);
        if (result == null || result.getResponseCode() != BillingClient.BillingResponse.OK) {
            return null;
        }
        return verifiedPurchases(result.getPurchasesList());
    }

    private Map<String, Purchase> verifiedPurchases(List<Purchase> purchases) {
        Map<String, Purchase> map = new HashMap<>();
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (SignatureVerifier.verifySignature(publicKey, purchase.getOriginalJson(), purchase.getSignature())) {
                    map.put(purchase.getSku(), purchase);
                }
            }
        }
        return map;
    }

    public void consumePurchase(Purchase purchase) {
        client.consumeAsync(purchase.getPurchaseToken(), (responseCode, purchaseToken) -> {
            if (restoreListener != null) {
                restoreListener.onResult(new BillingResult<>(responseCode, purchaseToken));
            }
        });
    }

    public void querySkuDetails(String type, List<String> skus, SkuDetailsResponseListener listener) {
        client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build(), listener);
    }

    /**
     * Starts Play's purchase screen for item. A flow that can't start answers at once; otherwise
     * the callback hears from onPurchasesUpdated, with the verified purchases. An item already
     * owned answers with the owned purchases of its type.
     */
    public void launchPurchase(Activity activity, SkuItem item, String source, ResponseCallback<BillingResult<Map<String, Purchase>>> callback) {
        List<String> oldSkus = new ArrayList<>();
        Map<String, Purchase> owned = isReady() ? queryPurchases(item.getType().value) : null;
        if (owned != null) {
            oldSkus.addAll(owned.keySet());
        }
        EventTracker.trackBillingClick(item, oldSkus, isReady(), source);
        if (!isReady()) {
            EventTracker.trackBillingServiceState("event_billing_service_not_ready", source, serviceState, item);
            startSetup();
            callback.onResponse(new BillingResult<>(BillingClient.BillingResponse.SERVICE_DISCONNECTED, null));
            return;
        }
        flowItem = item;
        flowSource = source;
        flowCallback = callback;
        int code = client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setSku(item.getProductId()).setType(item.getType().value).build());
        if (code != BillingClient.BillingResponse.OK) {
            onPurchasesUpdated(code, null);
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        SkuItem item = flowItem;
        ResponseCallback<BillingResult<Map<String, Purchase>>> callback = flowCallback;
        String source = flowSource;
        flowItem = null;
        flowCallback = null;
        flowSource = null;
        Map<String, Purchase> verified;
        if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED && item != null) {
            verified = queryPurchases(item.getType().value);
        } else {
            verified = verifiedPurchases(purchases);
        }
        BillingResult<Map<String, Purchase>> result = new BillingResult<>(responseCode, verified);
        EventTracker.trackBillingPurchase(result, source,
                item == null ? null : String.valueOf(item.getPriceMicros() / 1e6), item == null ? null : item.getCurrency());
        if (callback != null) {
            callback.onResponse(result);
        }
    }
}
