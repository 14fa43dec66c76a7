/*
 * Callback that casts its argument to j and returns ChatItemFactory.createItem of its field f;
 * apply never touches the held ChatMessageHolder.
 */
package com.galtavik.happy.module.chat.message;

import co.weldania.core.types.j;

import io.reactivex.functions.Function;

public final class ChatMessageHolder$10 implements Function {
    final ChatMessageHolder holder;

    public ChatMessageHolder$10(ChatMessageHolder chatMessageHolder) {
        holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ChatItemFactory.createItem(((j) obj).f);
    }
}
