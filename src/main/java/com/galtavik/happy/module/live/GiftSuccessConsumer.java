/*
 * RxJava Consumer that forwards the emitted value, cast to List, to the ResponseCallback when
 * present. The cast happens even when there is no callback.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class GiftSuccessConsumer
        implements Consumer
{
    final ResponseCallback callback;

    public GiftSuccessConsumer(ResponseCallback responsecallback)
    {
        callback = responsecallback;
    }

    @Override
    public final void accept(Object obj)
            throws Exception
    {
        List list = (List)obj;
        if (callback != null)
        {
            callback.onResponse(list);
        }
    }
}
