/*
 * Stand-in for com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode (Firebase ML Vision),
 * which no registry here serves: wraps a vision Barcode.
 */
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.vision.barcode.Barcode;

public class FirebaseVisionBarcode {
    private final Barcode barcode;

    public FirebaseVisionBarcode(Barcode barcode) {
        this.barcode = barcode;
    }

    public int getFormat() {
        return barcode.format;
    }

    public int getValueType() {
        return barcode.valueFormat;
    }
}
