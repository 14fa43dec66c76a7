package com.galtavik.happy.utility;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.galtavik.happy.MiApp;

/**
 * Plays the call screens' sounds, such as the ring tone, one at a time.
 */
public final class CallSoundPlayer {

    private static final CallSoundPlayer instance = new CallSoundPlayer();

    private MediaPlayer player;

    private CallSoundPlayer() {
    }

    public static CallSoundPlayer getInstance() {
        return instance;
    }

    /**
     * Plays the sound at uri, stopping any sound playing; loop repeats it until stop.
     */
    public synchronized void play(Uri uri, boolean loop) {
        stop();
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(MiApp.getInstance(), uri);
            player.setLooping(loop);
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
