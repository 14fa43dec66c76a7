/*
 * App-wide billing state the purchase screens share: whether Google Play billing is ready, where
 * the next billing flow comes from (a source type, 257 from a call or chat and 258 from the
 * recharge panel, and the page), and the screens waiting for a billing dialog to close (onClose
 * tells each BillingCallback the dialog's tag, so it can go on to BillingFlow).
 */
package com.galtavik.happy.module.billing;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.bi.BillingHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingManager {

    public interface BillingCallback {
        void onDismiss(String tag);
    }

    private static volatile BillingManager instance;

    private final List<BillingCallback> callbacks = new CopyOnWriteArrayList<>();
    private int sourceType;
    private String fromPage;

    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    public void addCallback(BillingCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(BillingCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isBillingReady() {
        return BillingHelper.getInstance(MiApp.getInstance(), null).isReady();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getFromPage() {
        return fromPage;
    }

    /** A billing dialog closed: every waiting screen hears its tag. */
    public void onClose(String tag) {
        for (BillingCallback callback : callbacks) {
            callback.onDismiss(tag);
        }
    }

    /** Brings Play billing up again, which checks the purchases the user owns once more (PurchaseManager). */
    public void restore() {
        BillingHelper.getInstance(MiApp.getInstance(), null).startSetup();
    }
}
