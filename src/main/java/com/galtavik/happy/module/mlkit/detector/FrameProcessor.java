/*
 * Lifecycle of a consumer of raw frame buffers: start, then process each frame with its metadata,
 * then stop.
 */
package com.galtavik.happy.module.mlkit.detector;

import com.google.firebase.ml.common.FirebaseMLException;

import java.nio.ByteBuffer;

public interface FrameProcessor {

    void start();

    void process(ByteBuffer data, FrameMetadata frameMetadata) throws FirebaseMLException;

    void stop();

}
