package com.galtavik.happy.module.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.mecoo.chat.R;

import java.util.List;

/**
 * For permissions the user denied for good: a dialog that says so and opens the app's system
 * settings page, where they can be allowed.
 */
public final class PermissionHandler {

    private PermissionHandler() {
    }

    public static void showPermissionSettingsDialog(final Activity activity, List<String> deniedPermissions) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.permission_denied_message)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
