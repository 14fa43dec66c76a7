package com.galtavik.happy.module.live;

import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * RxJava Consumer that casts the emitted value to List and passes it on to the ResponseCallback,
 * if one was given; a non-List value throws at the cast.
 */
public final class StickerSuccessConsumer
        implements Consumer
{
    final ResponseCallback callback;

    public StickerSuccessConsumer(ResponseCallback responsecallback)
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
