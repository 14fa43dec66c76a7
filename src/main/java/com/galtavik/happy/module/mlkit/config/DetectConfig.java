package com.galtavik.happy.module.mlkit.config;

/**
 * Detection settings of the camera-frame face detector: how many frames a second at most go to
 * detection. The camera's own rate (attach's fps) caps it further.
 */
public final class DetectConfig {
    public int maxDetectFps;

    public DetectConfig() {
        this.maxDetectFps = 5;
    }

    /**
     * The shortest time in ms between two frames sent to detection, for a camera giving fps frames
     * a second. For example, fps 20 with maxDetectFps 5 gives 200.
     */
    public final long minFrameInterval(int fps) {
        int rate = Math.min(fps > 0 ? fps : maxDetectFps, maxDetectFps);
        return rate > 0 ? 1000L / rate : 0L;
    }
}
