package com.galtavik.happy.module.chat.message.voice;

/**
 * Told by VoiceRecorder, once a second in the last seconds of a recording, how many seconds are
 * left before it stops on its own.
 */
public interface CountdownListener {
    void onCountDown(long secondsLeft);
}
