/*
 * Shows a confirmation dialog whose title, content and button labels come from argument strings,
 * and closes it when either button is tapped. onCreateView fills in the views, and onStart sizes
 * the window and gives it a transparent background. The show override keeps a show call made after
 * state saving from throwing. The button listeners and the non-cancelable setting are applied only
 * when arguments are present.
 */
package com.galtavik.happy.random;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogYesNoBinding;
import com.galtavik.happy.utility.DisplayUtils;

public final class ConfirmDialogFragment extends DialogFragment
        implements View.OnClickListener {

    private DialogYesNoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view stays reachable through binding after this, and onStart and onClick rely on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fd, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("KEY_TV_TITLE");
            String content = bundle.getString("KEY_TV_CONTENT");
            String okText = bundle.getString("KEY_BTN_OK");
            String cancelText = bundle.getString("KEY_BTN_CANCEL");
            // Empty or missing strings keep whatever text the layout already defines, so any
            // argument can be left out.
            if (!TextUtils.isEmpty(title)) {
                binding.titleText.setText(title);
            }

            if (!TextUtils.isEmpty(content)) {
                binding.contentText.setText(content);
            }

            if (!TextUtils.isEmpty(okText)) {
                binding.okButton.setText(okText);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                binding.cancelButton.setText(cancelText);
            }

            // Without an arguments bundle, neither button gets a listener and the dialog stays
            // cancelable, so it can only be closed by back or an outside tap.
            binding.okButton.setOnClickListener(this);
            binding.cancelButton.setOnClickListener(this);
            setCancelable(false);
        }

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }

            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout is
                // visible, not the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
                // The width is the display width minus DisplayUtils.dp(60). If there is no
                // activity, metrics keeps its zero width.
                window.setLayout(
                        metrics.widthPixels - DisplayUtils.dp(60),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons do the same thing. dismissAllowingStateLoss also works after the host state
        // is saved.
        dismissAllowingStateLoss();
        view.getId();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }
}
