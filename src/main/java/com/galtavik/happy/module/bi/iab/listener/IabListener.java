/*
 * Hears the Google Play billing connection: setup finished (with its result) and lost.
 */
package com.galtavik.happy.module.bi.iab.listener;

import com.galtavik.happy.module.bi.iab.model.BillingResult;

public interface IabListener {
    void onSetupFinished(BillingResult result);

    void onDisconnected();
}
