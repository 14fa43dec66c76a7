package com.galtavik.happy.ui.widgets;

import android.app.AlertDialog;
import android.content.Context;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

/**
 * Shows an anchor her work terms; confirming them tells the listener.
 */
public class WorkInfoDialog {

    private final Context context;
    private VCProto.WorkInfo workInfo;
    private OnConfirmListener listener;

    public WorkInfoDialog(Context context) {
        this.context = context;
    }

    /**
     * The terms to show and who hears the confirmation; the listener may be null.
     */
    public void bind(VCProto.WorkInfo workInfo, OnConfirmListener listener) {
        this.workInfo = workInfo;
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(String.valueOf(workInfo))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
