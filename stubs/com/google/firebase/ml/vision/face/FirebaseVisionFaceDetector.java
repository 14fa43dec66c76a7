/*
 * Stand-in for com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector (Firebase ML
 * Vision), which no registry here serves. No face model is loaded here, so every image it is
 * given holds no face: the task completes at once with an empty list. A closed detector fails.
 */
package com.google.firebase.ml.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.util.ArrayList;
import java.util.List;

public class FirebaseVisionFaceDetector {
    private boolean closed;

    public Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
        if (closed) {
            return Tasks.forException(new FirebaseMLException("detector closed", 14));
        }
        return Tasks.forResult(new ArrayList<FirebaseVisionFace>());
    }

    public void close() {
        closed = true;
    }
}
