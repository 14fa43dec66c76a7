/*
 * Non-cancelable dialog that shows the coins from an ad-reward response passed in its arguments
 * and records a show event. newInstance stores the response under the reward key; initContent
 * reads it back and dismisses at once if it is absent. onCreateDialog makes the window
 * transparent, blocks back presses and outside touches, then sizes the window to full width with
 * 56 dp of padding on each side; a click on the view with id dc dismisses it.
 */
package com.galtavik.happy.module.ad.reward;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mecoo.chat.R;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.FragmentWatchRewardDialogBinding;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;

public class RewardDialog extends BaseDialogFragment<FragmentWatchRewardDialogBinding> implements View.OnClickListener {

    /**
     * Packs the response as a parcelable argument, so it is restored with the fragment's
     * arguments.
     */
    public static RewardDialog newInstance(VeegoProto.GetAdRewardResponse reward) {
        RewardDialog instance = new RewardDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("reward", reward);
        instance.setArguments(bundle);

        return instance;
    }

    /**
     * Returning true for back consumes the key, so back presses never dismiss; other keys pass
     * through.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnKeyListener(RewardDialog::isBackKey);
        // The window is sized after show(), inside a try; if getWindow() returns null the
        // exception is swallowed and the dialog keeps its default size.
        dialog.show();
        try {
            Window win = dialog.getWindow();
            // If dpToPx returns 112, the content width is the window width minus 224 px.
            int paddingPx = DisplayUtils.dpToPx(56);
            win.getDecorView().setPadding(paddingPx, 0, paddingPx, 0);
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(params);
        } catch (Exception e) {
            // ignored
        }

        return dialog;
    }

    @Override
    public final void initContent() {
        // Routes clicks from the layout's bound views to onClick below.
        binding.setClickListener(this);

        Bundle args = getArguments();
        VeegoProto.GetAdRewardResponse reward = args.getParcelable("reward");
        // A missing reward closes the dialog without setting text or tracking the show.
        if (reward == null) {
            dismiss();
            return;
        }

        ((FragmentWatchRewardDialogBinding) binding).tvReward.setText(MiApp.getInstance().getResources().getString(R.string.wd, reward.rewardCoins));

        // The show event is tracked only after the reward text has been set.
        EventTracker.trackFreeCoinVideoRewardDialogShow();
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.gk;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the view with id dc reacts; other clicks do nothing.
        if (v.getId() == R.id.dc) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            // ignored
        }
    }

}
