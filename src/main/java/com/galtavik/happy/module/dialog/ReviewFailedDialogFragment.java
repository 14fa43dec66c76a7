/*
 * Dialog fragment that tells the user a profile review failed, with a title and body passed as
 * arguments and a button that opens the profile edit screen. newInstance stores the texts in the
 * argument bundle, and onCreateView reads them back and builds the view. onStart sets the window
 * to the screen width less 30 dp on each side.
 */
package com.galtavik.happy.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.DialogManagerMessageFailBinding;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.module.mine.edit.MiUserEditActivity;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.UIHelper;

public final class ReviewFailedDialogFragment extends BaseDialogFragment {

    public Context context;

    public ReviewFailedDialogFragment() {
    }

    /**
     * 创建 Dialog 对象
     *
     * @param context Context
     * @param title   title
     * @param body    内容
     * @param action  按钮文案
     * @return ReviewFailedDialogFragment
     */
    public static ReviewFailedDialogFragment newInstance(Context context, String title, String body, String action) {
        final ReviewFailedDialogFragment dialog = new ReviewFailedDialogFragment();
        // The context is kept in a plain field, not in the arguments.
        dialog.context = context;

        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("body", body);
        args.putString("action", action);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup from the base class runs before the content view is built.
        setupDialogWindow();

        String t = null, b = null, a = null;
        if (getArguments() != null) {
            t = getArguments().getString("title");
            b = getArguments().getString("body");
            a = getArguments().getString("action");
        }
        // An empty title or body requests dismissal, though the view is still built and returned
        // below.
        if (TextUtils.isEmpty(t) || TextUtils.isEmpty(b)) {
            dismiss();
        }

        final DialogManagerMessageFailBinding binding = (DialogManagerMessageFailBinding) DataBindingUtil.inflate(inflater, R.layout.eb, null, false);
        binding.titleText.setText(t);
        binding.bodyText.setText(b);
        binding.closeButton.setOnClickListener(v -> dismiss());

        EventTracker.trackEvent("event_review_dialog_failed_show");
        binding.actionButton.setVisibility(View.VISIBLE);
        binding.actionButton.setText(R.string.q0);
        final String action = a;
        binding.actionButton.setOnClickListener(v -> {
            dismiss();
            // Disabling the clicked view blocks repeated taps while the edit screen starts.
            v.setClickable(false);
            MiUserEditActivity.start(getActivity());
            EventTracker.trackEvent("event_review_dialog_failed_edit_click");
        });
        return binding.getRoot();
    }


    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // Nothing is resized when the dialog or its window is missing.
        if (dialog != null && dialog.getWindow() != null) {
            // Example: on a 1080 px wide screen where 30 dp is 90 px, the width is 1080 - 180 =
            // 900 px; the height follows the content.
            int width = UIHelper.getScreenWidth(MiApp.getInstance()) - DensityUtil.dp2px(30.0f) * 2;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
