/*
 * Fluent builder that collects event properties into a public HashMap and returns itself from each
 * call for chaining.
 */
package com.taltevel.tracker.analytics;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class EventPropertyBuilder {
    public HashMap<String, Object> map = new HashMap<>();



    public final EventPropertyBuilder put(String key, Object val) {
        if (!TextUtils.isEmpty(key) && val != null) {
            map.put(key, val);
        }
        return this;
    }


    /**
     * Unlike put, this copies entries without checking for empty keys or null values.
     */
    public final EventPropertyBuilder putAll(Map<String, ?> otherMap) {
        if (otherMap != null) {
            map.putAll(otherMap);
        }
        return this;
    }
}
