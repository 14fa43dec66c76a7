package com.taltevel.tracker.bi.api;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * User-property operations sent with an $identify event: {"$set": {...}, "$setOnce": {...}, ...}.
 * Each property takes one operation; a second one on the same property, an empty name or a null
 * value is left out with a warning.
 */
public class EventProperties {

    private static final String TAG = "EventProperties";

    protected JSONObject userPropertiesOperations = new JSONObject();
    protected Set<String> userProperties = new HashSet<>();

    public EventProperties set(String property, Object value) {
        return addOperation("$set", property, value);
    }

    public EventProperties setOnce(String property, Object value) {
        return addOperation("$setOnce", property, value);
    }

    public EventProperties addOperation(String operation, String property, Object value) {
        if (TextUtils.isEmpty(property) || value == null) {
            TrackerLogger.getInstance().warn(TAG, "skipped " + operation + " of '" + property + "': no name or value");
            return this;
        }
        if (userProperties.contains(property)) {
            TrackerLogger.getInstance().warn(TAG, "skipped " + operation + " of '" + property + "': it already has an operation");
            return this;
        }
        try {
            JSONObject properties = userPropertiesOperations.optJSONObject(operation);
            if (properties == null) {
                properties = new JSONObject();
                userPropertiesOperations.put(operation, properties);
            }
            properties.put(property, value);
            userProperties.add(property);
        } catch (JSONException e) {
            TrackerLogger.getInstance().warn(TAG, e.toString());
        }
        return this;
    }

    public JSONObject getUserPropertiesOperations() {
        return userPropertiesOperations;
    }
}
