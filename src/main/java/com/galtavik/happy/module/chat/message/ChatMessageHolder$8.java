/*
 * Callback whose apply casts to j and builds the chat item from field f through
 * ChatItemFactory.createItem; holder goes unused by apply.
 */
package com.galtavik.happy.module.chat.message;

import co.weldania.core.types.j;

import io.reactivex.functions.Function;

public final class ChatMessageHolder$8 implements Function {
    final ChatMessageHolder holder;

    public ChatMessageHolder$8(ChatMessageHolder chatMessageHolder) {
        holder = chatMessageHolder;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ChatItemFactory.createItem(((j) obj).f);
    }
}
