package com.galtavik.happy.module.chat.message.player;

/**
 * Told by the voice player when a voice message starts playing, stops (ended or stopped) or fails.
 */
public interface VoicePlayListener {
    void onStarted();

    void onStopped();

    void onError();
}
