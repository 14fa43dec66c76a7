/*
 * Error handler for the unlock deal request. It shows a short R.string.za toast on the fragment's
 * activity, the same toast the success handler shows for a response whose status is not 1.
 */
package com.galtavik.happy.module.live.fragment;

import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.ui.widgets.LBEToast;

final class UnlockErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    @Override
    public final void accept(Throwable throwable) throws Exception {
        LBEToast.makeText(listener.fragment.getActivity(), R.string.za, Toast.LENGTH_SHORT).show();
    }

    final UnlockClickListener listener;

    UnlockErrorConsumer(final UnlockClickListener listener) {
        this.listener = listener;
    }
}
