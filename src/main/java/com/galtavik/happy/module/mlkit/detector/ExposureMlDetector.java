package com.galtavik.happy.module.mlkit.detector;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.common.FirebaseMLException;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.galtavik.happy.module.mlkit.VisionProcessor;
import com.galtavik.happy.module.mlkit.callback.ListenerWrapper;
import com.galtavik.happy.module.mlkit.config.DetectConfig;

import java.nio.ByteBuffer;
import java.util.List;

import org.webrtc.mlkit.ICameraSource;

/**
 * Face detector fed with camera preview frames (NV21). Between startDetect and stopDetect it
 * sends frames, at most DetectConfig's rate, to the Firebase face detector and tells the listener:
 * onSuccess when a frame holds a face, onFailure with NO_FACE when it holds none, and onFailure
 * with DETECT_ERROR when detection failed.
 */
public final class ExposureMlDetector implements ICameraSource {
    public static final int NO_FACE = 1;
    public static final int DETECT_ERROR = 2;

    public final Object lock = new Object();
    public ListenerWrapper listener;

    private final DetectConfig config = new DetectConfig();
    private FaceProcessor processor;
    private FrameMetadata frameMetadata;
    private long minFrameInterval;
    private long lastFrameTime;
    private volatile boolean detecting;
    private volatile int frameCount;

    /**
     * rotation is in degrees (the camera frame's rotation); the detector takes quarter turns, so
     * 270 becomes 3.
     */
    @Override
    public final void attach(int width, int height, int fps, int eglContextType, int rotation) {
        FrameMetadata.Builder builder = new FrameMetadata.Builder();
        builder.width = width;
        builder.height = height;
        builder.rotation = ((rotation % 360 + 360) % 360) / 90;
        builder.format = 17;
        synchronized (lock) {
            frameMetadata = builder.build();
            minFrameInterval = config.minFrameInterval(fps);
            if (processor == null) {
                processor = new FaceProcessor();
            }
        }
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        if (!detecting || data == null) return;
        FaceProcessor target;
        FrameMetadata metadata;
        synchronized (lock) {
            long now = SystemClock.elapsedRealtime();
            if (lastFrameTime != 0 && now - lastFrameTime < minFrameInterval) return;
            lastFrameTime = now;
            target = processor;
            metadata = frameMetadata;
        }
        if (target == null || metadata == null) return;
        frameCount++;
        // The camera reuses its buffer, so the detector gets its own copy.
        target.process(ByteBuffer.wrap(data.clone()), metadata);
    }

    /**
     * Each start opens the face detector and counts frames afresh.
     */
    @Override
    public final void startDetect() {
        synchronized (lock) {
            frameCount = 0;
            lastFrameTime = 0;
            if (processor != null) processor.start();
        }
        detecting = true;
    }

    @Override
    public final void stopDetect() {
        detecting = false;
        synchronized (lock) {
            if (processor != null) processor.stop();
        }
    }

    /**
     * Frames sent to detection since the last startDetect.
     */
    @Override
    public final int getFrameCount() {
        return frameCount;
    }

    private void dispatchSuccess(Bitmap bitmap, List<FirebaseVisionFace> faces, FrameMetadata metadata) {
        synchronized (lock) {
            if (listener == null || !detecting) return;
            if (faces == null || faces.isEmpty()) {
                listener.onFailure(new IllegalStateException("no face"), NO_FACE);
            } else {
                listener.onSuccess(bitmap, faces, metadata);
            }
        }
    }

    private void dispatchFailure(Exception e) {
        synchronized (lock) {
            if (listener == null || !detecting) return;
            listener.onFailure(e, DETECT_ERROR);
        }
    }

    private final class FaceProcessor extends VisionProcessor<List<FirebaseVisionFace>> {
        private FirebaseVisionFaceDetector detector;

        @Override
        public void start() {
            if (detector == null) {
                detector = FirebaseVision.getInstance().getVisionFaceDetector();
            }
        }

        @Override
        public void stop() {
            if (detector != null) {
                detector.close();
                detector = null;
            }
        }

        @Override
        protected Task<List<FirebaseVisionFace>> detectInImage(FirebaseVisionImage image) {
            FirebaseVisionFaceDetector current = detector;
            if (current == null) {
                return Tasks.forException(new FirebaseMLException("face detector closed", 14));
            }
            return current.detectInImage(image);
        }

        @Override
        protected void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<FirebaseVisionFace> results, @NonNull FrameMetadata frameMetadata) {
            dispatchSuccess(originalCameraImage, results, frameMetadata);
        }

        @Override
        protected void onFailure(@NonNull Exception e) {
            dispatchFailure(e);
        }
    }
}
