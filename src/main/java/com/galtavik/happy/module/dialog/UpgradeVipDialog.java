/*
 * Tells a user who is not VIP that what they tried (a VIP gift or message) needs VIP, and takes
 * them to the VIP page.
 */
package com.galtavik.happy.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.galtavik.happy.databinding.DialogVipGiftBinding;
import com.galtavik.happy.module.billing.vip.MiBillingActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.mecoo.chat.R;

public final class UpgradeVipDialog {

    public static void show(final Context context) {
        final DialogVipGiftBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_gift, null, false);
        final Dialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding.closeButton.setOnClickListener(v -> dialog.dismiss());
        binding.upgradeButton.setOnClickListener(v -> {
            MiBillingActivity.start(context, "vip_gift");
            dialog.dismiss();
        });
        dialog.show();
        EventTracker.trackVideoVipDialogShow("vip_gift");
    }
}
