/*
 * Maps each incoming j value to ChatItemFactory.createItem(f); the constructor's ChatMessageHolder
 * is kept in holder but apply ignores it.
 */
package com.galtavik.happy.module.chat.message;

import co.weldania.core.types.j;

import io.reactivex.functions.Function;

public final class ChatMessageHolder$15 implements Function {
    final ChatMessageHolder holder;

    public ChatMessageHolder$15(ChatMessageHolder chatMessageHolder) {
        holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ChatItemFactory.createItem(((j) obj).f);
    }
}
