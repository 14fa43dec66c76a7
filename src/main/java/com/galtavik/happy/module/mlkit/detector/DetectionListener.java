/*
 * Receives face-detection outcomes: the found faces with the frame's metadata and an optional
 * source bitmap, or an error with an integer code.
 */
package com.galtavik.happy.module.mlkit.detector;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface DetectionListener {
    void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<com.google.firebase.ml.vision.face.FirebaseVisionFace> results, @NonNull FrameMetadata frameMetadata);

    void onFailure(@NonNull Throwable e, int code);
}
