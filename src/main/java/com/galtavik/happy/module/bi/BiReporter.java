/*
 * Started with the app's SDKs: brings up PurchaseManager, which reports the Google Play purchases
 * the user owns to the server (iab_verify) once the first account info arrives.
 */
package com.galtavik.happy.module.bi;

import com.galtavik.happy.module.purchase.PurchaseManager;

public final class BiReporter {
    public static void init() {
        PurchaseManager.getInstance();
    }
}
