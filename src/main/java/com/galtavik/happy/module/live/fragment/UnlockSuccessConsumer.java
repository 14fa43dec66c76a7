/*
 * Handles the unlock deal response. Status 1 stores the returned account info in InfoManager,
 * refreshes the gift panel's unlock view so the category shows as unlocked, and shows an
 * R.string.uc toast. A null response or any other status shows the same R.string.za toast as the
 * error handler.
 */
package com.galtavik.happy.module.live.fragment;

import android.widget.Toast;

import com.mecoo.chat.R;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.ui.widgets.LBEToast;

final class UnlockSuccessConsumer implements io.reactivex.functions.Consumer<Object> {
    @Override
    public final void accept(Object o) throws Exception {
        // The cast assumes the deal observable emits VPBDealResponse objects.
        final VCProto.VPBDealResponse response = (VCProto.VPBDealResponse) o;
        if (response != null && response.status == 1) {
            InfoManager.getInstance().setAccountInfo(response.accountInfo);
            listener.fragment.binding.giftPanel.unlockView.updateView();
            LBEToast.makeText(listener.fragment.getActivity(), R.string.uc, Toast.LENGTH_SHORT).show();
        } else {
            LBEToast.makeText(listener.fragment.getActivity(), R.string.za, Toast.LENGTH_SHORT).show();
        }
    }

    final UnlockClickListener listener;

    UnlockSuccessConsumer(final UnlockClickListener listener) {
        this.listener = listener;
    }
}
