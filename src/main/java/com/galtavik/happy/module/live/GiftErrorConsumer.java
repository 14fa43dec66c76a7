/*
 * RxJava Consumer that discards whatever it receives and, when a ResponseCallback exists, hands it
 * a fresh empty ArrayList instead of any value.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class GiftErrorConsumer
        implements Consumer
{
    final ResponseCallback callback;

    public GiftErrorConsumer(ResponseCallback responsecallback)
    {
        callback = responsecallback;
    }

    @Override
    public final void accept(Object obj)
            throws Exception
    {
        if (callback != null)
        {
            callback.onResponse(new ArrayList());
        }
    }
}
