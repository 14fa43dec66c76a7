/*
 * Stand-in for com.google.firebase.ml.vision.FirebaseVision (Firebase ML Vision), which no
 * registry here serves: the entry point that hands out detectors. Only the face detector that
 * the app's camera-frame detector (module/mlkit ExposureMlDetector) opens is here.
 */
package com.google.firebase.ml.vision;

import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;

public class FirebaseVision {
    private static final FirebaseVision INSTANCE = new FirebaseVision();

    private FirebaseVision() {}

    public static FirebaseVision getInstance() {
        return INSTANCE;
    }

    public FirebaseVisionFaceDetector getVisionFaceDetector() {
        return new FirebaseVisionFaceDetector();
    }
}
