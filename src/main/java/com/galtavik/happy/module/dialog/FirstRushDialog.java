/*
 * Shows a one-time prompt to sign in or create an account to users whose role is 3, guarded by a
 * stored preference flag. The prompt cannot be cancelled. Its close button dismisses it, and its
 * sign-in button first opens the login screen with a "visitor_paid_signin" source and then
 * dismisses it.
 */
package com.galtavik.happy.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogTipCreateAccountBinding;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.login.MiLoginActivity;
import com.galtavik.happy.prefs.AppPreferences;

public final class FirstRushDialog {
    private static void showVisitorPaidDialog(final Context context) {
        final DialogTipCreateAccountBinding binding = (DialogTipCreateAccountBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.f5, null, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(binding.getRoot());

        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());

        binding.signInButton.setOnClickListener(v -> {
            MiLoginActivity.startWithoutFlags(context,true, "visitor_paid_signin");
            dialog.dismiss();
        });
        dialog.show();
    }

    public static void showIfFirstRush(Context context) {
        // A null user info shows nothing.
        if (InfoManager.getInstance().getUserInfo() != null && InfoManager.getInstance().getUserInfo().role == 3) {
            if (!AppPreferences.getInstance().getBoolean("is_show_first_rush_dialog")) {
                // The flag is stored before the dialog opens, so the prompt appears at most once
                // while the flag stays set, even if the user closes it at once.
                AppPreferences.getInstance().putBoolean("is_show_first_rush_dialog",true);
                showVisitorPaidDialog(context);

            }
        }

    }
}
