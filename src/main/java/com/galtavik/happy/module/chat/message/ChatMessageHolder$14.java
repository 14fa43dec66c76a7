/*
 * Converts a j result into a chat item by passing its field f to ChatItemFactory.createItem; the
 * stored holder is not used.
 */
package com.galtavik.happy.module.chat.message;

import co.weldania.core.types.j;

import io.reactivex.functions.Function;

public final class ChatMessageHolder$14 implements Function {
    final ChatMessageHolder holder;

    public ChatMessageHolder$14(ChatMessageHolder chatMessageHolder) {
        holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ChatItemFactory.createItem(((j) obj).f);
    }
}
