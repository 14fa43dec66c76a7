/*
 * Stand-in for com.crashlytics.android.Crashlytics (crash reporting), which no registry here
 * serves. Crash reporting is a service not present here: this kit does nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
}
