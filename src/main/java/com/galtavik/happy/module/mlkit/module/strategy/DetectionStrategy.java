/*
 * Turns a stream of conversation states into starting and stopping face detection, and counts the
 * detection results. The constructor subscribes to a LiveData of ConverState. Once a config is
 * set, each change to a different state runs one of four hooks before the stored state is updated.
 * startFaceDetection makes this object the shared video filter's detection listener and starts its
 * detector, while stopFaceDetection halts filter processing. Results come back through onSuccess
 * and onFailure, which here only count them. The Factory picks the recording subclass for anchor
 * users and the simple subclass for everyone else.
 */
package com.galtavik.happy.module.mlkit.module.strategy;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.BeautyImageFilter;
import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.live.LiveStreamManager;
import com.galtavik.happy.module.mlkit.detector.FrameMetadata;
import com.galtavik.happy.module.mlkit.module.DetectionConfig;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;

import java.util.List;

import org.webrtc.mlkit.ICameraSource;

public abstract class DetectionStrategy implements Strategy {
    protected DetectionConfig config;
    protected ConverState state = ConverState.NORMAL;
    protected boolean paused = false;
    protected boolean faceDetected = false;
    protected int successCount;
    protected int failureCount;
    protected StrategyCallback callback;

    public DetectionStrategy(LifecycleOwner lifecycleOwner,
                             MutableLiveData<ConverState> stateLiveData) {
        // The observer is tied to the owner's lifecycle, so state changes reach this strategy only
        // while that owner is active.
        stateLiveData.observe(lifecycleOwner, this::onStateChanged);
    }

    private void onStateChanged(ConverState next) {
        // States that arrive before setConfig are ignored and not stored, so the first state after
        // setConfig is compared with NORMAL or with the last state stored.
        if (next == null || config == null) return;

        new StringBuilder("updateStatus stashed:").append(state)
            .append(", new:").append(next);
        // Repeating the same state does nothing; for example, MATCHING followed by MATCHING runs
        // onMatching once.
        if (next != state) {
            switch (next) {
                case NORMAL:
                    onNormalState();
                    break;
                case MATCHING:
                    onMatching();
                    break;
                case CONNECTING:
                    onConnecting();
                    break;
                case CONVERSATION:
                    onConversation();
                    break;
            }
            // Stored after the hook runs, so a hook reading state still sees the previous state.
            state = next;
        }
    }

    public void setConfig(DetectionConfig config) {
        this.config = config;
        // Any running detection is stopped whenever the config is replaced; subclasses then
        // overwrite fields of the new config.
        stopFaceDetection();
    }

    /**
     * Pausing leaves detection running; subclasses check the flag before notifying the callback,
     * and stopFaceDetection clears it.
     */
    public final void pause() {
        paused = true;
    }

    public final void release() {
        stopFaceDetection();
        this.callback = null;
    }

    protected void onMatching() {}

    protected void onConnecting() {}

    protected void onConversation() {}

    protected void onNormalState() {
        stopFaceDetection();
    }

    final void startFaceDetection() {
        // Flags and counters are cleared before detection starts, so results from an earlier
        // session do not carry over.
        faceDetected = false;
        successCount = 0;
        failureCount = 0;
        LiveStreamManager manager = LiveStreamManager.getInstance();
        if (manager.videoFilter != null) {
            manager.videoFilter.detectionListener = this;
        }
        // Failures to start the detector are swallowed, and callback.onReset still runs
        // afterwards.
        try {
            LiveStreamManager streamManager = LiveStreamManager.getInstance();
            if (streamManager.videoFilter != null) {
                BeautyImageFilter filter = streamManager.videoFilter;
                if (filter.detector != null) {
                    try {
                        filter.detector.startDetect();
                    } catch (Exception ignored) {}
                }
            }
        } catch (java.lang.IllegalStateException e) {
            new StringBuilder("startFaceDetection:").append(e.toString());
        }
        if (callback != null) {
            callback.onReset();
        }
    }

    public void stopFaceDetection() {
        // An IllegalStateException from the stream manager is swallowed, so callers such as
        // setConfig and release do not see it; paused is cleared either way.
        try {
            LiveStreamManager.getInstance().stopFilterProcessing();
        } catch (java.lang.IllegalStateException ignored) {}
        paused = false;
    }

    public final void setCallback(StrategyCallback callback) {
        this.callback = callback;
    }

    /**
     * The base strategy records nothing; RecordingStrategy overrides this.
     */
    public RecordInfo getRecordInfo() {
        return null;
    }

    public final DetectionConfig getConfig() {
        return config;
    }

    @Override
    public void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<com.google.firebase.ml.vision.face.FirebaseVisionFace> results, @NonNull FrameMetadata frameMetadata) {
        faceDetected = true;
        successCount++;
    }

    @Override
    public void onFailure(@NonNull Throwable e, int code) {
        failureCount++;
    }

    public final boolean isFaceDetected() {
        return faceDetected;
    }

    /**
     * Returns 0 when the stream manager has no camera source.
     */
    public static int getFrameCount() {
        ICameraSource source = LiveStreamManager.getInstance().getCameraSource();
        if (source == null) return 0;
        return source.getFrameCount();
    }

    public final int getSuccessCount() {
        return successCount;
    }

    public final int getFailureCount() {
        return failureCount;
    }

    public static final class Factory {
        public static DetectionStrategy create(LifecycleOwner lifecycleOwner,
                                               MutableLiveData<ConverState> stateLiveData) {
            // Anchor users get per-second recording during conversations; everyone else gets
            // simple face and timeout reporting.
            if (InfoManager.isAnchorUser()) {
                return new RecordingStrategy(lifecycleOwner, stateLiveData);
            }
            return new SimpleStrategy(lifecycleOwner, stateLiveData);
        }
    }
}
