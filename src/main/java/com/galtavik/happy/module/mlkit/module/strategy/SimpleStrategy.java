/*
 * Reports when a face appears and when it stays absent for conversationTimeout seconds, with no
 * recording. For the match action, setConfig turns detection on only during conversations when the
 * match type is random or male, and off in both states for any other match type; other actions
 * keep the caller's settings. The matching and conversation hooks restart detection according to
 * those flags. Results then drive a state-and-timeout check that notifies the callback unless
 * paused.
 */
package com.galtavik.happy.module.mlkit.module.strategy;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.galtavik.happy.module.live.ConverState;
import com.galtavik.happy.module.mlkit.detector.FrameMetadata;
import com.galtavik.happy.module.mlkit.module.DetectionConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SimpleStrategy extends DetectionStrategy {
    private boolean faceState = false;
    private boolean timeoutFired = false;
    private long lastChangeTime = 0;

    public SimpleStrategy(LifecycleOwner lifecycleOwner,
                          MutableLiveData<ConverState> stateLiveData) {
        super(lifecycleOwner, stateLiveData);
    }

    @Override
    public final void setConfig(DetectionConfig config) {
        super.setConfig(config);
        // Configs for actions other than "match" are left exactly as the caller set them.
        if (TextUtils.equals(config.action, "match")) {
            if (TextUtils.equals("random", config.matchType)
                || TextUtils.equals("male", config.matchType)) {
                this.config.detectOnConversation = true;
                this.config.conversationTimeout = 2;
                this.config.detectOnMatching = false;
                return;
            }
            // Any other match type, including null, turns detection off in both states.
            this.config.detectOnConversation = false;
            this.config.detectOnMatching = false;
        }
    }

    @Override
    public final void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<com.google.firebase.ml.vision.face.FirebaseVisionFace> results, @NonNull FrameMetadata frameMetadata) {
        super.onSuccess(originalCameraImage, results, frameMetadata);
        updateFaceState(true);
    }

    @Override
    public final void onFailure(@NonNull Throwable e, int code) {
        super.onFailure(e, code);
        updateFaceState(false);
    }

    private void updateFaceState(boolean nextState) {
        // The first result after a reset or any change in presence sets the state and restarts the
        // timer; an unchanged presence only checks the timeout.
        if (lastChangeTime == 0) {
            setFaceState(nextState);
            return;
        }
        if (faceState != nextState) {
            setFaceState(nextState);
            return;
        }
        checkTimeout();
    }

    private void setFaceState(boolean state) {
        lastChangeTime = System.currentTimeMillis();
        faceState = state;
        timeoutFired = false;
        // onFaceFound fires once per change to present, not on every frame that has a face.
        if (state && callback != null && !paused) {
            callback.onFaceFound();
        }
    }

    private void checkTimeout() {
        if (faceState) return;
        if (timeoutFired) return;
        // The conversation timeout applies in every state; for example, with 2 seconds, the first
        // failure at or after 2,000 ms past the last change fires onTimeout, and later failures do
        // nothing until the state changes.
        if (System.currentTimeMillis() - lastChangeTime >= TimeUnit.SECONDS.toMillis(config.conversationTimeout)) {
            timeoutFired = true;
            if (callback != null && !paused) {
                callback.onTimeout();
            }
        }
    }

    @Override
    protected final void onConnecting() {
        // Unlike the recording strategy, connecting leaves any running detection active.
        super.onConnecting();
    }

    @Override
    protected final void onConversation() {
        super.onConversation();
        // Stopping first clears the face state and timer, so a new conversation starts counting
        // from its own first result.
        stopFaceDetection();
        if (config.detectOnConversation) {
            startFaceDetection();
        }
    }

    @Override
    protected final void onMatching() {
        super.onMatching();
        stopFaceDetection();
        if (config.detectOnMatching) {
            startFaceDetection();
        }
    }

    @Override
    protected final void onNormalState() {
        // The base hook calls the overridden stopFaceDetection, which also resets the face state.
        super.onNormalState();
    }

    @Override
    public final void stopFaceDetection() {
        super.stopFaceDetection();
        resetState();
    }

    private void resetState() {
        lastChangeTime = 0;
        faceState = false;
        timeoutFired = false;
    }
}
