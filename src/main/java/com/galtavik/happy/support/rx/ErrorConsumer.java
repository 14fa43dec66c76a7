package com.galtavik.happy.support.rx;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * The default error end of a stream: logs the error. Subclasses override onError (or accept) to
 * report the failure as well.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private static final String TAG = "ErrorConsumer";

    @Override
    public void accept(Throwable throwable) throws Exception {
        onError(throwable);
    }

    public void onError(Throwable throwable) throws Exception {
        Log.w(TAG, "stream error", throwable);
    }
}
