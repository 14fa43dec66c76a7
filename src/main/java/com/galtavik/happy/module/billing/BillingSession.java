/*
 * The Google Play billing connection of one home screen: made when the home screen starts, which
 * brings the connection up, and ended through BiTracker.endSession when it goes.
 */
package com.galtavik.happy.module.billing;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.bi.BillingHelper;

import java.util.UUID;

public final class BillingSession {
    private static String currentId;

    public final String sessionId = UUID.randomUUID().toString();

    public BillingSession() {
        currentId = sessionId;
        BillingHelper.getInstance(MiApp.getInstance(), null).startSetup();
    }

    /** A newer home screen's session replaces an older one, so only the newest ends the connection. */
    public static boolean isCurrent(String sessionId) {
        return sessionId != null && sessionId.equals(currentId);
    }
}
