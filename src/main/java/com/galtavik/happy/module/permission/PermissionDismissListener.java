package com.galtavik.happy.module.permission;

import android.app.Dialog;
import android.view.View;

/**
 * The close button of the permission request dialog: closes it without asking.
 */
public final class PermissionDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    public PermissionDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
