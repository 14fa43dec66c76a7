/*
 * Stand-in for com.google.android.gms.vision.barcode.Barcode (Play services vision), which no
 * registry here serves: a detected barcode's format and value type.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {
    public int format;
    public int valueFormat;
}
