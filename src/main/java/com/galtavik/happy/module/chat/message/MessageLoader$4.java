package com.galtavik.happy.module.chat.message;

import io.reactivex.functions.Action;

/**
 * The save finishes with no follow-up work.
 */
final class MessageLoader$4 implements Action {
    final MessageLoader loader;

    MessageLoader$4(final MessageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() throws Exception {
    }
}
