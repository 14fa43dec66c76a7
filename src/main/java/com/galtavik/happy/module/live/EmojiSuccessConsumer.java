/*
 * RxJava Consumer that casts the emitted value to a List and gives it to the ResponseCallback when
 * one was supplied. A value that is not a List fails the cast before the null check runs.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class EmojiSuccessConsumer
        implements Consumer
{
    final ResponseCallback callback;

    public EmojiSuccessConsumer(ResponseCallback responsecallback)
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
