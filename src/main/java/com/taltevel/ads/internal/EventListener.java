/*
 * Callback interface receiving a named event with its string key-value pairs.
 */
package com.taltevel.ads.internal;

import java.util.Map;

/**
 * event listener interface
 */

public interface EventListener {

    void onEvent(String name, Map<String, String> values);

    @Deprecated
    void onEventLegacy(String name, Map<String, String> values);

}
