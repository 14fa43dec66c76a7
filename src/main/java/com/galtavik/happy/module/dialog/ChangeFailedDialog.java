/*
 * Shows a non-cancelable prompt after a profile edit fails, offering either to leave or to edit
 * again. newInstance stores an int request code in the arguments, and onCreateView reads it back
 * to log a show event for that code. onCreateView also wires both buttons, and each button logs
 * its own event for the same code before closing. Codes 2 to 5 select the name, about-me,
 * greetings and talent event names, and any other code logs nothing. onStart then sizes the window
 * and turns off back-press and outside-touch cancelling.
 */
package com.galtavik.happy.module.dialog;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.ChangeFailedDialogBinding;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.UIHelper;

/**
 * 资料修改失败提示弹窗
 */

public final class ChangeFailedDialog extends BaseDialogFragment {

    /**
     * The code goes into the arguments bundle under "requestCode", the same key onCreateView
     * reads, so it is restored along with the fragment's arguments.
     */
    public static ChangeFailedDialog newInstance(int requestCode) {
        ChangeFailedDialog dialog = new ChangeFailedDialog();
        Bundle args = new Bundle();
        args.putInt("requestCode", requestCode);
        dialog.setArguments(args);
        return dialog;
    }

    private int requestCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, requestCode keeps its field default of 0, which matches no case, so
        // no event is tracked anywhere in this dialog.
        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode", 0);
        }

        switch (requestCode) {
            case 2:
                EventTracker.trackEvent("event_rechange_name_failed_show");
                break;
            case 3:
                EventTracker.trackEvent("event_rechange_aboutme_failed_show");
                break;
            case 4:
                EventTracker.trackEvent("event_rechange_greetings_failed_show");
                break;
            case 5:
                EventTracker.trackEvent("event_rechange_talent_failed_show");
                break;
        }
        final ChangeFailedDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.fw, container, false);
        // The secondary button is the cancel action. After logging, it dismisses the dialog and
        // also finishes the host activity, so the user leaves the edit screen. The null check
        // skips finish when the fragment has no activity.
        binding.secondaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (requestCode) {
                    case 2:
                        EventTracker.trackEvent("event_rechange_name_failed_cancel_click");
                        break;
                    case 3:
                        EventTracker.trackEvent("event_rechange_aboutme_failed_cancel_click");
                        break;
                    case 4:
                        EventTracker.trackEvent("event_rechange_greetings_failed_cancel_click");
                        break;
                    case 5:
                        EventTracker.trackEvent("event_rechange_talent_failed_cancel_click");
                        break;
                }
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // The primary button is re-edit. It only dismisses and leaves the host activity open for
        // another edit.
        binding.primaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (requestCode) {
                    case 2:
                        EventTracker.trackEvent("event_rechange_name_failed_re-edit_click");
                        break;
                    case 3:
                        EventTracker.trackEvent("event_rechange_aboutme_failed_re-edit_click");
                        break;
                    case 4:
                        EventTracker.trackEvent("event_rechange_greetings_failed_re-edit_click");
                        break;
                    case 5:
                        EventTracker.trackEvent("event_rechange_talent_failed_re-edit_click");
                        break;
                }
                dismiss();
            }
        });

        setupDialogWindow();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizing and the cancel flags are skipped when the fragment has no dialog or the dialog
        // has no window.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Width is the screen width minus 30dp on each side, and height wraps content. For
            // example, a 1080px screen at density 3 gives 1080 - 2 × 90 = 900px.
            int padding = DensityUtil.dp2px(30.0F);
            int width = UIHelper.getScreenWidth(MiApp.getInstance()) - padding * 2;
            dialog.getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
