/*
 * Forwards every event from the ads library, through either the current or the legacy callback, to
 * EventTracker.trackEventWithUser with name and map unchanged.
 */
package com.galtavik.happy.module.ad;

import com.taltevel.ads.internal.EventListener;
import com.galtavik.happy.module.track.EventTracker;

import java.util.Map;

public final class AdTrackerListener implements EventListener {

    @Override
    public final void onEvent(String s, Map<String, String> map) {
        EventTracker.trackEventWithUser(s, map);
    }

    @Override
    public final void onEventLegacy(String s, Map<String, String> map) {
        EventTracker.trackEventWithUser(s, map);
    }
}
