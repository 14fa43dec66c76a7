/*
 * Hears the consume of an owned purchase that was verified: the result carries its token.
 */
package com.galtavik.happy.module.bi.iab.listener;

import com.galtavik.happy.module.bi.iab.model.BillingResult;

public interface IabRestoreListener {
    void onResult(BillingResult<String> result);
}
