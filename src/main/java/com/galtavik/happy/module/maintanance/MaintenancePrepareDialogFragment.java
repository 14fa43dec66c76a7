/*
 * Shows the advance-notice maintenance dialog, which the user can close only through its button.
 * Cancel, outside touch and the back key are disabled. The button finishes the host activity
 * instead of dismissing the dialog, so the activity's onDestroy clears the manager's prepare flag.
 * Unlike the blocking dialog, it does not query the server on resume. initView sets the prepare
 * flag and records a show event.
 */
package com.galtavik.happy.module.maintanance;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mecoo.chat.R;
import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.ActionCardAltBaseBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.DisplayUtils;

/**
 * 服务器停机维护提示
 */

public class MaintenancePrepareDialogFragment extends BaseDialogFragment<ActionCardAltBaseBinding> implements View.OnClickListener {
    /**
     * Title and description go into the arguments Bundle so they are kept when the system
     * recreates the fragment.
     */
    public static MaintenancePrepareDialogFragment newInstance(String title, String desc) {
        MaintenancePrepareDialogFragment fragment = new MaintenancePrepareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        fragment.setArguments(bundle);
        return fragment;
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The transparent window background leaves only the layout's own background drawn.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Back returns true and is consumed, so only the button can close the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> isBackKey(dialog1, keyCode, event));
        dialog.show();
        // Resizing failures are ignored and leave the default size; on success the window fills
        // the width minus 30 dp on each side, for example 300 dp of content on a 360 dp screen.
        try {
            final Window window = dialog.getWindow();
            final View decorView = window.getDecorView();
            decorView.setPadding(DisplayUtils.dpToPx(30),0,DisplayUtils.dpToPx(30), 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        } catch (Exception ignored) {

        }
        return dialog;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.g0;
    }

    @Override
    public final void initContent() {
        binding.setClickListener(this);
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String desc = bundle.getString("desc");
        binding.titleText.setText(title);
        binding.descriptionText.setText(desc);
        EventTracker.trackComingSoonMaintenanceDialogShow();
        // Once this flag is set, neither the activity's start nor the manager's type-23 handler
        // opens another notice until the host activity is destroyed.
        MaintenanceManager.getInstance().setPrepareDialogShown(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Finishing the host activity also removes the dialog; the checks skip finish when the
            // activity is already going away.
            case R.id.dc:
                Activity activity = getActivity();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.finish();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // A dismiss after state is saved throws IllegalStateException, which is swallowed here.
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
        }
    }

    private static boolean isBackKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
