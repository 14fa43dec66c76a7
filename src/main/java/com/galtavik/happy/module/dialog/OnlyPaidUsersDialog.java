/*
 * Bottom dialog telling the user a feature needs a paid account. Its recharge button opens the
 * coin purchase screen and its close button closes the dialog, and each logs which one was tapped.
 * The constructor blocks single back presses and sets the container background. createView sizes
 * the header image from the screen width and pushes the content down below it.
 */
package com.galtavik.happy.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogGoddessTipBinding;
import com.galtavik.happy.module.billing.coin.MiBuyCoinActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.BaseBottomDialog;
import com.galtavik.happy.utility.DisplayUtils;

/**
 * 仅对付费用户开通的功能弹窗提示
 */

public final class OnlyPaidUsersDialog extends BaseBottomDialog {

    private DialogGoddessTipBinding binding;

    /**
     * Consumes back events with repeat count 0, so a single back press leaves the dialog open,
     * while repeated events pass through.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyEvent.getRepeatCount() == 0) {
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    public OnlyPaidUsersDialog(Context context) {
        super(context);
        dialog.setOnKeyListener(keyListener);
        baseBinding.container.setBackgroundResource(R.drawable.b6);
    }

    @Override
    public View createView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.e5, parent, false);
        int marginHori = DisplayUtils.dpToPx(60);
        int width = context.getResources().getDisplayMetrics().widthPixels - marginHori;
        // The header keeps an 888:246 width-to-height ratio over the screen width minus 60dp. For
        // example, 1080px at density 3 gives 1080 - 180 = 900 wide, and 900 × 246 / 888 = 249px
        // tall after integer division.
        int height = width * 246 / 888;
        FrameLayout.LayoutParams headViewLp = (FrameLayout.LayoutParams) binding.headerView.getLayoutParams();
        headViewLp.height = height;
        binding.headerView.setLayoutParams(headViewLp);
        LinearLayout.LayoutParams contentVLp = (LinearLayout.LayoutParams) binding.contentView.getLayoutParams();
        // The content's top margin equals the header height plus 16dp, so the content starts below
        // the header.
        contentVLp.topMargin = height + DisplayUtils.dpToPx(16);
        binding.contentView.setLayoutParams(contentVLp);

        binding.rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackOnlyPaidUsersDialogClick("recharge");
                // Opens the purchase screen with the source tag only_paid_users_dialog, then
                // closes this dialog.
                MiBuyCoinActivity.start(context, "only_paid_users_dialog");
                dismiss();
            }
        });

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackOnlyPaidUsersDialogClick("close");
                dismiss();
            }
        });
        return binding.getRoot();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
