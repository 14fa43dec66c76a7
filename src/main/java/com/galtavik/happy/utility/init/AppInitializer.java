package com.galtavik.happy.utility.init;

/**
 * The hook HomeActivity runs after it asks for the user info. No caller or comment in the app
 * names work for it, so it does nothing yet.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init() {
    }
}
