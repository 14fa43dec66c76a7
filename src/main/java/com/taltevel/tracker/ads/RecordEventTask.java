/*
 * Carries the arguments of one recordEvent call so that call can be posted to a thread as a
 * Runnable; the returned event id is dropped. Running it does the full record work, including the
 * database write and any flush it triggers.
 */
package com.taltevel.tracker.ads;

import org.json.JSONObject;

public final class RecordEventTask implements Runnable {
    final AdTracker tracker;
    final String eventName;
    final JSONObject event;
    final JSONObject extra1;
    final JSONObject extra2;
    final JSONObject extra3;
    final long defaultTimeStamp;
    final boolean defaultExpire;

    public RecordEventTask(AdTracker tracker, String eventName, JSONObject event, JSONObject extra1, JSONObject extra2, JSONObject extra3, long defaultTimeStamp, boolean defaultExpire) {
        this.tracker = tracker;
        this.eventName = eventName;
        this.event = event;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
        this.defaultTimeStamp = defaultTimeStamp;
        this.defaultExpire = defaultExpire;
    }


    @Override
    public final void run() {
        tracker.recordEvent(eventName, event, extra1, extra2, extra3, defaultTimeStamp, defaultExpire);
    }
}
