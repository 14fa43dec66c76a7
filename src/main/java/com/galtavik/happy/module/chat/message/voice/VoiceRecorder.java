package com.galtavik.happy.module.chat.message.voice;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.galtavik.happy.module.chat.message.ChatManager;

import java.io.File;

/**
 * Records one voice message at a time from the microphone into the audio folder. Recordings end
 * by stopRecording (the caller decides to send or drop the result) or on their own after
 * MAX_SECONDS, when the record listener's onRecordTimeout runs; the countdown listener is told the
 * seconds left during the last COUNTDOWN_SECONDS.
 */
public final class VoiceRecorder {
    public static final int MAX_SECONDS = 60;
    public static final int COUNTDOWN_SECONDS = 10;
    /** A recording shorter than this is refused with error code -1. */
    public static final long MIN_DURATION_MS = 1000;

    public RecordListener recordListener;
    public CountdownListener countdownListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            long elapsed = (System.currentTimeMillis() - startTime) / 1000;
            long left = MAX_SECONDS - elapsed;
            if (left <= 0) {
                if (recordListener != null) {
                    recordListener.onRecordTimeout();
                }
                return;
            }
            if (left <= COUNTDOWN_SECONDS && countdownListener != null) {
                countdownListener.onCountDown(left);
            }
            handler.postDelayed(this, 1000);
        }
    };

    /** The outcome of a recording. */
    public static final class Result {
        public boolean success;
        public String filePath;
        /** Length in milliseconds. */
        public long duration;
        /** 0 on success, -1 when too short, -2 when nothing was recorded. */
        public int errorCode;
    }

    /**
     * Starts a new recording (stopping and dropping any running one). The file is named after the
     * given key (a jid or a path) and the start time.
     */
    public synchronized void startRecording(String key) {
        if (recorder != null) {
            release();
        }
        File dir = new File(ChatManager.getInstance().getMediaDownloader().audioDir);
        dir.mkdirs();
        filePath = new File(dir, Integer.toHexString(String.valueOf(key).hashCode()) + "_"
                + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            handler.postDelayed(ticker, 1000);
        } catch (Exception e) {
            release();
            new File(filePath).delete();
            if (recordListener != null) {
                recordListener.onRecordCancel();
            }
        }
    }

    /** Stops the running recording and tells whether it can be sent. */
    public synchronized Result stopRecording() {
        Result result = new Result();
        if (recorder == null) {
            result.errorCode = -2;
            return result;
        }
        long duration = System.currentTimeMillis() - startTime;
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        release();
        File file = new File(filePath);
        if (duration < MIN_DURATION_MS) {
            file.delete();
            result.errorCode = -1;
        } else if (!stopped || !file.exists()) {
            file.delete();
            result.errorCode = -2;
        } else {
            result.success = true;
            result.filePath = filePath;
            result.duration = Math.min(duration, MAX_SECONDS * 1000L);
        }
        return result;
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }

    private void release() {
        handler.removeCallbacks(ticker);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
