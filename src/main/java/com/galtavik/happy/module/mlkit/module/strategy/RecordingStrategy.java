/*
 * Tracks whether a face is present, with a timeout, and also records face presence for each second
 * of the first recordLength seconds of a conversation. setConfig turns detection off while
 * matching and on during conversations, with timeouts of 10 and 2 seconds, and enables callbacks
 * only for the match actions. Entering CONVERSATION builds a RecordInfo, stamps the start time and
 * starts detection. Each success or failure then falls into a one-second bucket measured from that
 * stamp. Face changes and timeouts reach the StrategyCallback only in match mode and when not
 * paused, and connecting or returning to NORMAL stops detection and resets the face state.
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
import com.galtavik.happy.module.mlkit.module.record.RecordState;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;
import com.galtavik.happy.module.mlkit.module.record.model.RecordNode;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class RecordingStrategy extends DetectionStrategy {
    /**
     * Last face presence derived from detection results; it changes only when a result differs
     * from it.
     */
    private boolean faceState = false;
    private boolean timeoutFired = false;
    /**
     * Time in milliseconds of the last face-state change; 0 means no result since the last reset,
     * so the next result sets the state whatever it is.
     */
    private long lastChangeTime = 0;
    private boolean matchMode = false;
    /**
     * Holds the recording window: count is the number of one-second buckets and timestamp is the
     * window start.
     */
    private RecordState recordManager = new RecordState();

    public RecordingStrategy(LifecycleOwner lifecycleOwner,
                             MutableLiveData<ConverState> stateLiveData) {
        super(lifecycleOwner, stateLiveData);
    }

    @Override
    public final void setConfig(DetectionConfig config) {
        super.setConfig(config);
        // These assignments overwrite whatever the caller put in the config object, but
        // recordLength is kept as given.
        this.config.detectOnMatching = false;
        this.config.detectOnConversation = true;
        this.config.matchingTimeout = 10;
        this.config.conversationTimeout = 2;
        // Only the match actions enable callbacks; any other action, including null, sets
        // matchMode to false.
        if (TextUtils.equals(config.action, "match")
            || TextUtils.equals(config.action, "match")
            || TextUtils.equals(config.action, "match_goddess")) {
            matchMode = true;
        } else {
            matchMode = false;
        }

        // The window length in seconds comes from the config, for example recordLength 5 gives
        // buckets 0 to 4.
        if (recordManager != null) recordManager.count = this.config.recordLength;
    }

    @Override
    public final void onSuccess(@Nullable Bitmap originalCameraImage, @NonNull List<com.google.firebase.ml.vision.face.FirebaseVisionFace> results, @NonNull FrameMetadata frameMetadata) {
        super.onSuccess(originalCameraImage, results, frameMetadata);
        updateFaceState(true);
        if (recordManager != null) {
            // Elapsed whole seconds since the window start; for example, a result 2,700 ms after
            // the stamp lands in bucket 2, and with count 5 results at 5,000 ms or later are not
            // recorded.
            int second = (int) TimeUnit.MILLISECONDS.toSeconds(Math.abs(System.currentTimeMillis() - recordManager.timestamp));
            if (second < recordManager.count) {
                recordManager.recordInfo.autoIncrease(true);
                recordManager.markFace(second);
            }
        }
    }

    @Override
    public final void onFailure(@NonNull Throwable e, int code) {
        super.onFailure(e, code);
        updateFaceState(false);
        if (recordManager != null) {
            int second = (int) TimeUnit.MILLISECONDS.toSeconds(Math.abs(System.currentTimeMillis() - recordManager.timestamp));
            if (second < recordManager.count) {
                // Failures inside the window are counted, but no node is marked.
                recordManager.recordInfo.autoIncrease(false);
            }
        }
    }

    private void updateFaceState(boolean nextState) {
        // The first result after a reset or any change in presence sets the state and restarts the
        // timer, so the timeout is checked only from the second matching result onward.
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
        // onFaceFound fires only on a change to present, not again while the face stays visible.
        if (state && matchMode && callback != null && !paused) {
            callback.onFaceFound();
        }
    }

    /**
     * No timer is involved: the timeout is checked only when a detection result arrives. It fires
     * at most once per absence, because timeoutFired is cleared only by a state change or a reset.
     */
    private void checkTimeout() {
        if (faceState) return;
        if (timeoutFired) return;
        int timeout = 0;

        // For example, in CONVERSATION with a timeout of 2, an absence that began at t=0 fires on
        // the first failure at or after 2,000 ms; in states other than MATCHING and CONVERSATION
        // the timeout stays 0, so the first repeated failure fires.
        switch (state) {
            case MATCHING:
                timeout = config.matchingTimeout;
                break;
            case CONVERSATION:
                timeout = config.conversationTimeout;
                break;
            default:
                break;
        }
        if (System.currentTimeMillis() - lastChangeTime >= TimeUnit.SECONDS.toMillis(timeout)) {
            timeoutFired = true;
            if (matchMode && callback != null && !paused) {
                callback.onTimeout();
            }
        }
    }

    @Override
    protected final void onConnecting() {
        super.onConnecting();
        // Detection stays off while connecting; only the matching or conversation hooks start it
        // again.
        stopFaceDetection();
    }

    @Override
    protected final void onConversation() {
        super.onConversation();
        stopFaceDetection();
        // With the values setConfig forces this is true, so every conversation starts a new
        // recording.
        if (config.detectOnConversation) {
            if (recordManager != null) {
                // One empty node per second of the recording window
                recordManager.recordInfo = new RecordInfo();
                for (int i = 0; i < recordManager.count; i++) {
                    RecordNode node = new RecordNode();
                    node.setTimeStamp(i);
                    node.setHasFace(false);
                    recordManager.recordInfo.getNodeList().add(node);
                }
                recordManager.recordInfo.updateRatio();
                // The stamp is taken after the nodes are built and just before detection starts,
                // so bucket 0 begins when detection begins.
                recordManager.timestamp = System.currentTimeMillis();
            }
            startFaceDetection();
        }
    }

    @Override
    protected final void onMatching() {
        super.onMatching();
        stopFaceDetection();
        // setConfig forces this flag to false, so with those values entering matching only stops
        // detection.
        if (config.detectOnMatching) {
            startFaceDetection();
        }
    }

    @Override
    protected final void onNormalState() {
        // The base hook calls the overridden stopFaceDetection, so the face state is reset too.
        super.onNormalState();
    }

    @Override
    public final void stopFaceDetection() {
        super.stopFaceDetection();
        // Resetting here makes the next result after any stop count as a fresh change.
        resetState();
    }

    @Override
    public final RecordInfo getRecordInfo() {
        // The last recording stays readable after detection stops, until the next conversation
        // replaces it.
        if (recordManager != null) {
            return recordManager.recordInfo;
        }
        return null;
    }

    private void resetState() {
        lastChangeTime = 0;
        faceState = false;
        timeoutFired = false;
    }
}
