/*
 * Stand-in for the LBE image SDK's com.lbe.image.animated.frame.Frame (plays an animated WebP file
 * into an ImageView). The SDK and its decoder are not served here, so every load reports onError(),
 * posted to the main thread, and the code takes its "could not show" path.
 */
package com.lbe.image.animated.frame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.lbe.image.animated.frame.callback._FrameCallback;

import java.io.File;

public final class Frame {
    private static Context appContext;

    private final File file;
    private final _FrameCallback callback;

    private Frame(File file, _FrameCallback callback) {
        this.file = file;
        this.callback = callback;
    }

    public static void with(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Frame load(File file, _FrameCallback callback) {
        return new Frame(file, callback);
    }

    public void into(ImageView view) {
        new Handler(Looper.getMainLooper()).post(callback::onError);
    }
}
