package com.galtavik.happy.utility;

/**
 * The start-up hook HomeActivity runs once its XMPP listeners are set. No caller or comment in
 * the app names work for it, so it does nothing yet.
 */
public final class StartupHelper {

    private StartupHelper() {
    }

    public static void init() {
    }
}
