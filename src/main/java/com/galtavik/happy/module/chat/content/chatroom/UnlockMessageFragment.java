package com.galtavik.happy.module.chat.content.chatroom;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.chat.model.UnlockMessageModel;
import com.galtavik.happy.module.track.EventTracker;

/**
 * Asks whether to pay the model's price in coins to see a private picture or video. On "unlock"
 * the server is asked to unlock it (unlock_private); status 1 is a success, anything else or an
 * error a failure. The listener hears the outcome.
 */
public class UnlockMessageFragment extends DialogFragment {

    public interface UnlockListener {
        void onSuccess();

        void onFailure();
    }

    public UnlockListener listener;
    private UnlockMessageModel model;

    public static UnlockMessageFragment newInstance(UnlockMessageModel model) {
        UnlockMessageFragment fragment = new UnlockMessageFragment();
        fragment.model = model;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EventTracker.trackUnlockMessageShow(model);
        return new AlertDialog.Builder(getContext())
                .setMessage("Unlock for " + model.price + " coins?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> unlock())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void unlock() {
        final UnlockListener target = listener;
        final UnlockMessageModel unlocking = model;
        ApiProvider.requestUnlockMessage(unlocking, new ApiCallback<VCProto.UnlockPrivateResponse>() {
            @Override
            public void onSuccess(VCProto.UnlockPrivateResponse data) {
                boolean ok = data != null && data.status == 1;
                EventTracker.trackUnlockMessageResult(unlocking, ok, ok ? null : "status");
                if (target != null) {
                    if (ok) {
                        target.onSuccess();
                    } else {
                        target.onFailure();
                    }
                }
            }

            @Override
            public void onFail(String reason) {
                EventTracker.trackUnlockMessageResult(unlocking, false, reason);
                if (target != null) {
                    target.onFailure();
                }
            }
        });
    }
}
