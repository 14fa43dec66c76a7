package com.galtavik.happy.module.permission;

import android.app.Dialog;
import android.view.View;

import com.galtavik.happy.ui.widgets.ItemClickListener;

/**
 * The confirm button of the permission request dialog: closes it, then lets the requester ask
 * the system for the permissions.
 */
public final class PermissionRequestListener implements View.OnClickListener {
    private final ItemClickListener requester;
    private final Dialog dialog;

    public PermissionRequestListener(ItemClickListener requester, Dialog dialog) {
        this.requester = requester;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        requester.onItemClick(null);
    }
}
