/*
 * Stand-in for com.amplitude.api.AmplitudeClient (Amplitude's analytics client, a service). The
 * served com.amplitude:android-sdk (2.23.2 tried) declares onEnterForeground(long) package-private,
 * so com.amplitude.tracking.ActivityTrackingClient can't override it there. This one keeps what
 * that subclass uses: initialize, the context, the upload URL and database helper fields it sets by
 * reflection, logEvent and onEnterForeground. Events are kept in the helper's local database and
 * sent nowhere; foreground entries are counted as session starts there.
 */
package com.amplitude.api;

import android.content.Context;
import android.text.TextUtils;

public class AmplitudeClient {

    protected Context context;
    protected String apiKey;
    protected String userId;
    protected DatabaseHelper dbHelper;
    /** Upload address; events are not sent from this stand-in. */
    String url;

    public AmplitudeClient initialize(Context context, String apiKey) {
        return initialize(context, apiKey, null);
    }

    public synchronized AmplitudeClient initialize(Context context, String apiKey, String userId) {
        if (context == null || TextUtils.isEmpty(apiKey) || this.context != null) {
            return this;
        }
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
        this.userId = userId;
        this.dbHelper = new DatabaseHelper(this.context);
        return this;
    }

    public void logEvent(String eventType) {
        if (dbHelper == null || TextUtils.isEmpty(eventType)) {
            return;
        }
        dbHelper.addEvent(eventType, userId, System.currentTimeMillis());
    }

    public void onEnterForeground(long timestamp) {
        if (dbHelper != null) {
            dbHelper.addEvent("session_start", userId, timestamp);
        }
    }
}
