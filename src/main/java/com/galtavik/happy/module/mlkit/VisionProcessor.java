/*
 * Feeds camera frames to an asynchronous detector one at a time and keeps only the newest frame
 * that arrives while a detection is running. process stores each frame as pending and starts work
 * only when nothing is in flight. processLatest moves the pending frame into the processing slot,
 * wraps it as an image and hands it to detectInImage. Success and failure both go to subclass
 * hooks and then call processLatest again, which takes any frame queued meanwhile or, when none is
 * queued, clears the processing slot so the next process call starts work.
 */
package com.galtavik.happy.module.mlkit;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.galtavik.happy.module.mlkit.detector.FrameMetadata;
import com.galtavik.happy.module.mlkit.detector.FrameProcessor;

import java.nio.ByteBuffer;

public abstract class VisionProcessor<T> implements FrameProcessor {

    /**
     * Newest frame received while another is being detected; each later call to process overwrites
     * it, so frames in between are dropped.
     */
    private ByteBuffer pendingBuffer;
    private FrameMetadata pendingMetadata;
    /**
     * Non-null while a frame is with the detector, which is what makes process only queue the
     * frame instead of starting work.
     */
    private ByteBuffer processingBuffer;
    private FrameMetadata processingMetadata;

    @Override
    public void start() {}

    @Override
    public final synchronized void process(ByteBuffer data, FrameMetadata frameMetadata) {
        pendingBuffer = data;
        pendingMetadata = frameMetadata;

        // When busy, the finished detection's callback picks this frame up through processLatest.
        if (processingBuffer == null && processingMetadata == null) {
            processLatest();
        }
    }

    private synchronized void processLatest() {
        processingBuffer = pendingBuffer;
        processingMetadata = pendingMetadata;
        // Clearing pending after the move means each frame is detected at most once; when nothing
        // was pending, both processing fields become null, which marks the processor idle.
        pendingBuffer = null;
        pendingMetadata = null;
        if (processingBuffer != null && processingMetadata != null) {
            final ByteBuffer buffer = processingBuffer;
            final FrameMetadata metadata = processingMetadata;
            // 17 is the NV21 image format
            com.google.firebase.ml.vision.common.FirebaseVisionImage image = com.google.firebase.ml.vision.common.FirebaseVisionImage.fromByteBuffer(buffer, new com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata.Builder()
                    .setFormat(17)
                    .setWidth(metadata.width)
                    .setHeight(metadata.height)
                    .setRotation(metadata.rotation)
                    .build());
            try {
                // Success passes the results on with a null bitmap and then immediately pulls the
                // next queued frame.
                detectInImage(image)
                        .addOnSuccessListener(
                                results -> onDetectionResult(null, metadata, results)
                        )
                        .addOnFailureListener(e -> {
                            onFailure(e);
                            processLatest();
                        });
            } catch (Exception e) {
                onFailure(e);
                processLatest();
            }
        }
    }

    private void onDetectionResult(Bitmap bitmap, final FrameMetadata frameMetadata, T results) {
        onSuccess(bitmap, results, frameMetadata);
        processLatest();
    }

    protected abstract Task<T> detectInImage(com.google.firebase.ml.vision.common.FirebaseVisionImage image);

    protected abstract void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull T results, @NonNull FrameMetadata frameMetadata);

    protected abstract void onFailure(@NonNull Exception e);
}
