/*
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFace (a face found by Firebase ML
 * Vision), which no registry here serves. The app only counts results; no face detector runs here.
 */
package com.google.firebase.ml.vision.face;

public class FirebaseVisionFace {
}
