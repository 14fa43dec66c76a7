package com.galtavik.happy.module.mlkit.callback;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galtavik.happy.module.mlkit.detector.DetectionListener;
import com.galtavik.happy.module.mlkit.detector.FrameMetadata;

import java.util.List;

/**
 * Hands a detector's results on to a listener until released. A detector replaces its wrapper by
 * releasing the old one, so results of frames still in flight reach nobody.
 */
public final class ListenerWrapper implements DetectionListener {
    private volatile DetectionListener listener;

    public ListenerWrapper(DetectionListener listener) {
        this.listener = listener;
    }

    public final void release() {
        listener = null;
    }

    @Override
    public final void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<com.google.firebase.ml.vision.face.FirebaseVisionFace> results, @NonNull FrameMetadata frameMetadata) {
        DetectionListener target = listener;
        if (target != null) {
            target.onSuccess(originalCameraImage, results, frameMetadata);
        }
    }

    @Override
    public final void onFailure(@NonNull Throwable e, int code) {
        DetectionListener target = listener;
        if (target != null) {
            target.onFailure(e, code);
        }
    }
}
