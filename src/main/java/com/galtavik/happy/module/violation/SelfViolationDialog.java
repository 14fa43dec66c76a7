package com.galtavik.happy.module.violation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.FragmentViolationDialogBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;

/**
 * The violation notice for the user whose own call was ended for breaking the rules (ViolationActivity
 * opens it when the violation names the current user); closing it closes the activity.
 */
public class SelfViolationDialog extends BaseDialogFragment<FragmentViolationDialogBinding> implements View.OnClickListener {

    public static SelfViolationDialog newInstance(Intent i) {
        SelfViolationDialog dialog = new SelfViolationDialog();
        final Bundle args = new Bundle();
        args.putString("liveId", i.getStringExtra("liveId"));
        args.putString("jid", i.getStringExtra("jid"));
        args.putString("sid", i.getStringExtra("sid"));

        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(SelfViolationDialog::isBackKey);
        dialog.show();

        try {
            Window window = dialog.getWindow();
            View view = window.getDecorView();
            view.setPadding(DisplayUtils.dp2px(30), 0, DisplayUtils.dp2px(30), 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
        catch (Exception e){
        }
        return dialog;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.fragment_violation_dialog;
    }


    @Override
    public final void initContent() {
        binding.a(this);

        Bundle bundle = getArguments();
        String jid = bundle.getString("jid");
        String liveId = bundle.getString("liveId");
        String uuid = bundle.getString("sid");

        binding.tvMessage.setText(R.string.self_violation_message);
        EventTracker.trackGoddessViolationSystemDialog(liveId,uuid,jid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nh:
                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
        }
    }


    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
