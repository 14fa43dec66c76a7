/*
 * Shows a username/password login form in a dialog and hands the entered values to a
 * caller-supplied listener. The caller creates it with newInstance, assigns accountListener, then
 * shows it. The close icon dismisses the dialog, the label view submits, and the second icon
 * toggles whether the password field shows its text. onStart sizes the window after the framework
 * has created it.
 */
package com.galtavik.happy.module.login;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.galtavik.happy.MiApp;
import com.galtavik.happy.databinding.EditInputBinding;
import com.galtavik.happy.module.live.fragment.BaseDialogFragment;
import com.galtavik.happy.utility.UIHelper;

public final class AccountLoginDialog extends BaseDialogFragment {

    /**
     * Assigned by the caller after newInstance; while it is null, tapping the submit view does
     * nothing.
     */
    AccountLoginListener accountListener;

    /**
     * Starts false to match the hidden-password input type set at the end of onCreateView, and
     * each tap on the second icon flips it.
     */
    private boolean passwordVisible = false;

    public static AccountLoginDialog newInstance() {
        AccountLoginDialog dialog = new AccountLoginDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupDialogWindow();
        final EditInputBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.dm, null, false);

        binding.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.labelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountListener != null) {
                    // Both values are trimmed before being handed on, so leading and trailing
                    // spaces typed in either field are never sent.
                    String account = binding.firstEdit.getText().toString().trim();
                    String password = binding.secondEdit.getText().toString().trim();
                    accountListener.onAccountLogin(account, password);
                }
            }
        });

        binding.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordVisible = !passwordVisible;

                if (passwordVisible) {
                    binding.secondEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    binding.secondEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                // Setting a new input type can move the cursor, so this puts it back after the
                // last character. For example, with eight characters typed the selection goes to
                // 8.
                binding.secondEdit.setSelection(binding.secondEdit.getText().length());
                binding.secondIcon.setImageResource(passwordVisible ? R.drawable.s2 : R.drawable.s3);
            }
        });

        // The field starts with hidden text, which matches passwordVisible being false.
        binding.secondEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                int width = UIHelper.getScreenWidth(MiApp.getInstance());
                // Leaves a 30dp margin on each side. For example, on a 1080px-wide screen at 3x
                // density, dp2px gives 90, so the width becomes 1080 - 180 = 900px.
                width -= DensityUtil.dp2px(30.0F) * 2;
                dialog.getWindow().setLayout(width, FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public interface AccountLoginListener {
        void onAccountLogin(String account, String password);
    }
}
