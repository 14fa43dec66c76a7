package com.galtavik.happy.module.chat.message.media;

import android.media.MediaPlayer;

import com.galtavik.happy.module.chat.content.adapter.model.item.VoiceMessage;
import com.galtavik.happy.module.chat.message.player.VoicePlayListener;

/**
 * The chat's voice player: plays one voice message at a time from a local file. Playing
 * another message, or the same one again, stops the current one first (a second tap on a playing
 * message just stops it).
 */
public final class VideoHelper {
    private MediaPlayer player;
    private VoiceMessage current;
    private VoicePlayListener listener;

    /** Plays the voice message from the given local file. */
    public synchronized void play(VoiceMessage voice, VoicePlayListener playListener, String path) {
        boolean same = voice != null && voice == current;
        stop();
        if (voice == null || same) {
            return;
        }
        current = voice;
        listener = playListener;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stop());
            player.setOnErrorListener((mp, what, extra) -> {
                fail();
                return true;
            });
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onStarted();
            }
        } catch (Exception e) {
            fail();
        }
    }

    /** Stops the message playing, if any; its listener hears onStopped. */
    public synchronized void stop() {
        VoicePlayListener stopped = listener;
        releasePlayer();
        if (stopped != null) {
            stopped.onStopped();
        }
    }

    /** Stops playing without telling anyone, when the chat screen goes away. */
    public synchronized void release() {
        releasePlayer();
    }

    private synchronized void fail() {
        VoicePlayListener failed = listener;
        releasePlayer();
        if (failed != null) {
            failed.onError();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            player.release();
            player = null;
        }
        if (current != null) {
            current.playing = false;
        }
        current = null;
        listener = null;
    }
}
