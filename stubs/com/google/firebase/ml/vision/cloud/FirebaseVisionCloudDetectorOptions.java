/*
 * Stand-in for com.google.firebase.ml.vision.cloud.FirebaseVisionCloudDetectorOptions (Firebase ML
 * Vision cloud detectors), which no registry here serves: result count, model type and whether the
 * app's certificate must match. Only the defaults exist here.
 */
package com.google.firebase.ml.vision.cloud;

public class FirebaseVisionCloudDetectorOptions {
    public static final int STABLE_MODEL = 1;
    public static final FirebaseVisionCloudDetectorOptions DEFAULT = new FirebaseVisionCloudDetectorOptions();

    private FirebaseVisionCloudDetectorOptions() {}

    public int getMaxResults() {
        return 10;
    }

    public int getModelType() {
        return STABLE_MODEL;
    }

    public boolean isEnforceCertFingerprintMatch() {
        return false;
    }
}
