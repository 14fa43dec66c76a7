package com.galtavik.happy.module.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.galtavik.happy.module.live.fragment.BaseDialogFragment;

/**
 * Shown on Home after a migrate login: the moved account's name and this device's id, and one
 * button that runs confirmListener, which the caller sets before show().
 */
public final class MigrateSuccessDialog extends BaseDialogFragment {

    public View.OnClickListener confirmListener;

    public static MigrateSuccessDialog newInstance(String userName, String deviceId) {
        MigrateSuccessDialog dialog = new MigrateSuccessDialog();
        Bundle args = new Bundle();
        args.putString("userName", userName);
        args.putString("deviceId", deviceId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString("userName"))
                .setMessage(args.getString("deviceId"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) confirmListener.onClick(null);
                    }
                })
                .create();
    }
}
