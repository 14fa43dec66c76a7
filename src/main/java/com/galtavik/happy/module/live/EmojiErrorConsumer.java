/*
 * RxJava Consumer that ignores the value it receives and reports a new empty ArrayList to the
 * ResponseCallback, if any, so the callback still gets a non-null list.
 */
package com.galtavik.happy.module.live;

import com.galtavik.happy.utility.ResponseCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class EmojiErrorConsumer
        implements Consumer
{
    final ResponseCallback callback;

    public EmojiErrorConsumer(ResponseCallback responsecallback)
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
