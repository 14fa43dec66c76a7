package com.galtavik.happy.module.chat.message.voice;

/**
 * Told by VoiceRecorder when a recording ends on its own: it failed (cancel) or reached the
 * longest allowed length (timeout, to be sent as it is).
 */
public interface RecordListener {
    void onRecordCancel();

    void onRecordTimeout();
}
