package com.galtavik.happy.module.camera.capture;

import android.graphics.Bitmap;

/**
 * Taking a still of the camera pipeline: a filter that holds a CameraFrameCallback reads its next
 * output frame into a bitmap, hands it over once, and drops the callback.
 */
public final class CaptureHelper {

    private CaptureHelper() {
    }

    public interface CameraFrameCallback {
        void onFrameCaptured(Bitmap bitmap);
    }
}
