/*
 * The billing flow a screen goes on to once billing is ready: the coin store, opened with where
 * the flow came from (BillingManager's page, else its source type) as its source. reset forgets
 * that origin.
 */
package com.galtavik.happy.module.billing;

import android.app.Activity;
import android.text.TextUtils;

import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;

public final class BillingFlow {
    private static volatile BillingFlow instance;

    public static BillingFlow getInstance() {
        if (instance == null) {
            synchronized (BillingFlow.class) {
                if (instance == null) {
                    instance = new BillingFlow();
                }
            }
        }
        return instance;
    }

    public void start(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        BillingManager manager = BillingManager.getInstance();
        String source = TextUtils.isEmpty(manager.getFromPage()) ? "billing_flow_" + manager.getSourceType() : manager.getFromPage();
        MiBuyCoinActivity.start(activity, source);
    }

    public void reset() {
        BillingManager manager = BillingManager.getInstance();
        manager.setSourceType(0);
        manager.setFromPage(null);
    }
}
