/*
 * Completion action for the unlock deal request. Its run body is empty, so finishing the request
 * changes no state.
 */
package com.galtavik.happy.module.live.fragment;

final class UnlockCompleteAction implements io.reactivex.functions.Action {
    @Override
    public final void run() throws Exception {
    }

    final UnlockClickListener listener;

    UnlockCompleteAction(final UnlockClickListener listener) {
        this.listener = listener;
    }
}
