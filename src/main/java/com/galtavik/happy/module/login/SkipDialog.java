package com.galtavik.happy.module.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.galtavik.happy.module.live.fragment.BaseDialogFragment;

/**
 * Asks whether to skip the account migration: a message and two buttons (skip, then try again),
 * all three given as string resources. The buttons run the listeners the caller sets; closing is
 * left to them.
 */
public final class SkipDialog extends BaseDialogFragment {

    private View.OnClickListener skipListener;
    private View.OnClickListener retryListener;

    public static SkipDialog newInstance(int messageRes, int skipRes, int retryRes) {
        SkipDialog dialog = new SkipDialog();
        Bundle args = new Bundle();
        args.putInt("message", messageRes);
        args.putInt("skip", skipRes);
        args.putInt("retry", retryRes);
        dialog.setArguments(args);
        return dialog;
    }

    public final void setOnClickListeners(View.OnClickListener skipListener, View.OnClickListener retryListener) {
        this.skipListener = skipListener;
        this.retryListener = retryListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getInt("message"))
                .setNegativeButton(args.getInt("skip"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (skipListener != null) skipListener.onClick(null);
                    }
                })
                .setPositiveButton(args.getInt("retry"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (retryListener != null) retryListener.onClick(null);
                    }
                })
                .create();
    }
}
