/*
 * Callback that ignores its argument and returns a newly constructed TextMessage on every call;
 * the ChatMessageHolder given to the constructor is kept, but apply never uses it.
 */
package com.galtavik.happy.module.chat.message;

import com.galtavik.happy.module.chat.content.adapter.model.item.TextMessage;

import io.reactivex.functions.Function;

public final class ChatMessageHolder$12 implements Function {
    final ChatMessageHolder holder;

    public ChatMessageHolder$12(ChatMessageHolder chatMessageHolder) {
        holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return new TextMessage();
    }
}
