/*
 * Holds the key names under which the tracker persists its configured field names and its last
 * event id.
 */
package com.taltevel.tracker.ads;

public final class EventKeys {
    private static String prefix = "ad_events";
    public static final String timeStampKey = prefix + ".adTimeStamp";
    public static final String expireKey = prefix + ".adExpire";
    public static final String lastEventIdKey = prefix + ".lastAdEventId";
}
