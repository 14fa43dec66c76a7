/*
 * A manager message (title and body from the server's manager account) shown as a dialog on the
 * home screens, for every message type but the failed review (ReviewFailedDialogFragment). The
 * texts live in the arguments so they survive recreation; a message without them closes at once.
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

import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.DialogManagerMessageSuccessBinding;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.UIHelper;
import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public final class SuccessManagerMessageDialog extends BaseDialogFragment {
    public Context context;

    public static SuccessManagerMessageDialog newInstance(Context context, String title, String body, String type) {
        SuccessManagerMessageDialog dialog = new SuccessManagerMessageDialog();
        dialog.context = context;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("body", body);
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        String title = getArguments() == null ? null : getArguments().getString("title");
        String body = getArguments() == null ? null : getArguments().getString("body");
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(body)) {
            dismiss();
        }
        DialogManagerMessageSuccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_manager_message_success, null, false);
        binding.titleText.setText(title);
        binding.bodyText.setText(body);
        binding.closeButton.setOnClickListener(v -> dismiss());
        EventTracker.trackSourcedEvent("event_manager_message_dialog_show", getArguments() == null ? null : getArguments().getString("type"));
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            int width = UIHelper.getScreenWidth(MiApp.getInstance()) - DensityUtil.dp2px(30.0f) * 2;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
