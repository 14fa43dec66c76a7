package com.taltevel.tracker;

import android.content.Context;
import android.text.TextUtils;

/**
 * Decides which events go to which channel: the analytics client (TYPE_BI) or the SDK's event
 * server (TYPE_SERVER). Both need a name; the analytics client keeps names starting with "$" for
 * its own events ($identify), so such names are not taken from outside.
 */
public final class EventController {

    public enum AcceptType {
        TYPE_BI, TYPE_SERVER
    }

    private static EventController instance;

    private EventController() {
    }

    public static synchronized EventController getInstance(Context context) {
        if (instance == null) {
            instance = new EventController();
        }
        return instance;
    }

    public boolean accepted(String eventName, AcceptType type) {
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        return type != AcceptType.TYPE_BI || !eventName.startsWith("$");
    }
}
