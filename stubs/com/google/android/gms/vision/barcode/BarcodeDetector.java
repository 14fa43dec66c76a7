/*
 * Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector (Play services vision), which
 * no registry here serves. Its model is never downloaded here: it is never operational and finds
 * no barcodes.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class BarcodeDetector {
    private BarcodeDetector() {}

    public boolean isOperational() {
        return false;
    }

    public SparseArray<Barcode> detect(Frame frame) {
        return new SparseArray<>();
    }

    public void release() {}

    public static class Builder {
        public Builder(Context context) {}

        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
