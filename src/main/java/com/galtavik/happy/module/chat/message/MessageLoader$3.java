package com.galtavik.happy.module.chat.message;

import co.weldania.core.dao.DaoCore;
import co.weldania.core.dao.Message;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.Iterator;
import java.util.List;

/**
 * Writes every message in the list back to the database, unchanged ones included, one update per
 * message, then completes.
 */
final class MessageLoader$3 implements CompletableOnSubscribe {
    final MessageLoader loader;

    MessageLoader$3(final MessageLoader loader, final List messages) {
        this.loader = loader;
        this.messages = messages;
    }

    final List messages;

    @Override
    public final void subscribe(final CompletableEmitter emitter) throws Exception {
        final Iterator<Message> iterator = (Iterator<Message>)this.messages.iterator();
        while (iterator.hasNext()) {
            DaoCore.updateEntity(iterator.next());
        }
        emitter.onComplete();
    }
}
