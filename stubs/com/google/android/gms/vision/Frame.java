/*
 * Stand-in for com.google.android.gms.vision.Frame (Play services vision), which no registry here
 * serves: the image a detector is given. No detector here reads it.
 */
package com.google.android.gms.vision;

public class Frame {
}
