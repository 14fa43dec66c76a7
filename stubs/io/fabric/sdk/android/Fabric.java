/*
 * Stand-in for io.fabric.sdk.android.Fabric (Fabric, the Crashlytics host), which no registry here
 * serves. Crash reporting is a service not present here: with() starts nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    private Fabric() {}

    public static Fabric with(Context context, Kit... kits) {
        return INSTANCE;
    }
}
