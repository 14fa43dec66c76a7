package com.galtavik.happy.module.live.webrtcrecord;

import com.galtavik.happy.MiApp;
import com.galtavik.happy.module.mlkit.module.record.model.RecordInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records one window (targetTime seconds) of a call for the face-blur playback: startRecord marks
 * the peer, the call and the start; stopRecord ends the window; finishRecord joins it with the
 * detector's per-second face record and keeps the result as JSON under files/webrtc_record, named
 * by the call's sid. The org.webrtc stand-ins carry no media, so the record holds the call's data
 * and the face nodes, not video frames.
 */
public final class WebRtcRecorder {
    private static final int DEFAULT_TARGET_SECONDS = 10;

    /** The length of the recorded window, in seconds. */
    public final int targetTime = DEFAULT_TARGET_SECONDS;

    private String jid;
    private String sid;
    private long startTime;
    private long duration;
    private boolean recording;

    public void startRecord(String jid, String sid) {
        if (recording) {
            return;
        }
        this.jid = jid;
        this.sid = sid;
        this.startTime = System.currentTimeMillis();
        this.duration = 0;
        this.recording = true;
    }

    /** Ends the window; a window longer than targetTime counts as targetTime. */
    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        duration = Math.min(System.currentTimeMillis() - startTime, targetTime * 1000L);
    }

    /**
     * Keeps the record of the last window with the face nodes; nothing is kept without a started
     * window, a sid or a face record. Answers the file written, or null.
     */
    public File finishRecord(RecordInfo recordInfo) {
        stopRecord();
        if (sid == null || startTime == 0 || recordInfo == null) {
            return null;
        }
        recordInfo.updateRatio();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("jid", jid);
        record.put("sid", sid);
        record.put("startTime", startTime);
        record.put("duration", duration);
        record.put("recordInfo", recordInfo);
        File dir = new File(MiApp.getInstance().getFilesDir(), "webrtc_record");
        dir.mkdirs();
        File file = new File(dir, sid.replaceAll("[^A-Za-z0-9._-]", "_") + ".json");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new Gson().toJson(record).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
        sid = null;
        startTime = 0;
        return file;
    }
}
