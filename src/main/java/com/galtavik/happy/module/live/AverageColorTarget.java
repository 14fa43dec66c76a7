/*
 * Turns a received bitmap into its tinted average colour for a callback. A non-null bitmap goes
 * through AverageColorMapper in the chain passed to RxHelper.subscribe. AverageColorConsumer
 * delivers the colour, and AverageColorErrorConsumer delivers 0 on error. A null bitmap reports 0
 * straight away when a callback exists.
 */
package com.galtavik.happy.module.live;

import android.graphics.Bitmap;

import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.utility.ResponseCallback;

public final class AverageColorTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final ResponseCallback callback;

    public AverageColorTarget(ResponseCallback callback) {
        super();
        this.callback = callback;
    }

    public final void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
        Bitmap bitmap = (Bitmap) resource;
        if (bitmap != null) {
            final ResponseCallback back = callback;
            RxHelper.subscribe(io.reactivex.Observable.just(bitmap)
                    .map(new AverageColorMapper()), new AverageColorConsumer(back),
                    new AverageColorErrorConsumer(back));
        } else if (callback != null) {
            callback.onResponse(0);
        }

    }
}
