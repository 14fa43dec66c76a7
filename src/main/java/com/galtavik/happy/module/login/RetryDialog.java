package com.galtavik.happy.module.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;

/**
 * Tells that the migrate sign-in failed and offers to try again or to skip. The buttons run the
 * listeners the caller sets (retry first, then skip); closing is left to them.
 */
public final class RetryDialog extends BaseDialogFragment {

    private View.OnClickListener retryListener;
    private View.OnClickListener skipListener;

    public static RetryDialog newInstance() {
        return new RetryDialog();
    }

    public final void setOnClickListeners(View.OnClickListener retryListener, View.OnClickListener skipListener) {
        this.retryListener = retryListener;
        this.skipListener = skipListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.xt)
                .setPositiveButton(R.string.w_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (retryListener != null) retryListener.onClick(null);
                    }
                })
                .setNegativeButton(R.string.ul, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (skipListener != null) skipListener.onClick(null);
                    }
                })
                .create();
    }
}
