/*
 * Bottom dialog about a friend price that only its two buttons can close: outside taps are turned
 * off and the back key is consumed. setButtons wires a close button that records an event and a
 * confirm button that runs the caller's listener, and each then dismisses the dialog.
 */
package com.galtavik.happy.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogQcPriceChangeTipBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.BaseBottomDialog;

/**
 * 朋友价弹框
 */
public final class FriendPriceDialog extends BaseBottomDialog {

    private DialogQcPriceChangeTipBinding binding;

    /**
     * Returns true for a back key event with repeat count 0, marking it handled; other keys pass
     * on.
     */
    private DialogInterface.OnKeyListener keyListener = (DialogInterface dialog, int keyCode, KeyEvent event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;

    public FriendPriceDialog(Context context) {
        super(context);

        dialog.setOnKeyListener(keyListener);
    }

    /**
     * Uses binding, which is set only in createView, so createView must have run first.
     */
    public final void setButtons(View.OnClickListener listener) {
        binding.closeButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_goddess_home_friend_price_close_click");
            dismiss();
        });
        binding.confirmButton.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        // Replaces the background of the base dialog's content layout with this dialog's drawable.
        baseBinding.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.dk));
    }

    @Override
    public final View createView(ViewGroup parent) {
        binding = (DialogQcPriceChangeTipBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ep, parent, false);

        return binding.getRoot();
    }

    @Override
    public final boolean isDismissOnOutsideTouch() {
        return false;
    }
}
