/*
 * Static helper that shows a non-cancelable confirmation for a purchase item. Confirming starts
 * the payment for that item through BiTracker, passing the given fragment manager and source tag,
 * then closes the dialog.
 */
package com.galtavik.happy.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogLearnMoreBinding;
import com.galtavik.happy.module.bi.BiTracker;
import com.galtavik.happy.module.bi.SkuItem;

/**
 * SKU 确认支付弹窗
 */

public final class SkuConfirmDialog {

    public static void showSkuDialog(Context context, android.support.v4.app.FragmentManager activity, SkuItem skuItem, String from) {
        DialogLearnMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.e8, null, false);
        Dialog dialog = new android.support.v7.app.AlertDialog.Builder(context).setView(binding.getRoot()).create();
        // A transparent window background lets the inflated layout's own background show instead
        // of the default frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
        // The click listener is attached after show(). Taps are dispatched on the same UI thread,
        // so the listener is in place before any tap is handled.
        binding.dialogLayout.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BiTracker.getInstance().startPayment(activity, skuItem, from);
                dialog.dismiss();
            }
        });
    }
}
