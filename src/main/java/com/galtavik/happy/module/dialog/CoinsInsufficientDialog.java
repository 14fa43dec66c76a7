/*
 * Shows a non-cancelable dialog telling the user there are not enough coins. Its action button
 * records a click event and opens the coin purchase screen with a "coins_insufficient" source.
 * Closing happens only through the icon or the action button.
 */
package com.galtavik.happy.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.galtavik.happy.databinding.ButtonTextBinding;
import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.track.EventTracker;

/**
 * 金币不足对话框
 */
public final class CoinsInsufficientDialog {

    /**
     * 显示弹窗
     */
    public static void show(final Context context) {
        final ButtonTextBinding binding = (ButtonTextBinding) DataBindingUtil.inflate(
                LayoutInflater.from(context), 2131558568, null, false);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(binding.getRoot());

        final Dialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own shape visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.setCancelable(false);

        binding.iconView.setOnClickListener(v -> dialog.dismiss());
        binding.actionButton.setOnClickListener( v -> {
            EventTracker.trackEvent("event_chatroom_coins_insufficient_click_paid");
            MiBuyCoinActivity.start(context,"coins_insufficient");
            dialog.dismiss();
        });

        dialog.show();
        // The show event is recorded after the dialog is displayed.
        EventTracker.trackEvent("event_chatroom_coins_insufficient");
    }
}
