/*
 * Stand-in for the LBE media SDK's com.lbe.media.anim.player.AnimPlayer (plays an animation file
 * into an ImageView). The SDK and its decoder are not served here, so every load reports
 * onFailed(), posted to the main thread, and the code takes its "could not show" path.
 */
package com.lbe.media.anim.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lbe.media.anim.player.callback.LoadCallback;

import java.io.File;

public final class AnimPlayer {
    private static Context appContext;

    private final File file;
    private final LoadCallback callback;

    private AnimPlayer(File file, LoadCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static AnimPlayer load(File file, LoadCallback callback) {
        return new AnimPlayer(file, callback);
    }

    public void into(ImageView view) {
        new Handler(Looper.getMainLooper()).post(callback::onFailed);
    }
}
