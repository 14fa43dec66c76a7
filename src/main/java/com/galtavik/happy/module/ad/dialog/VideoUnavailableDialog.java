package com.galtavik.happy.module.ad.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.FragmentWatchFailedDialogBinding;

/**
 * Tells the user no reward video is available now (the "free coins" item had no ad to show). A tap
 * anywhere on it closes it.
 */
public class VideoUnavailableDialog extends BaseDialogFragment<FragmentWatchFailedDialogBinding> {

    public static VideoUnavailableDialog newInstance() {
        return new VideoUnavailableDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void initContent() {
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_watch_failed_dialog;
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
