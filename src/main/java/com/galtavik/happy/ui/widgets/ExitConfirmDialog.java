package com.galtavik.happy.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.galtavik.happy.databinding.DialogEditExitBinding;
import com.mecoo.chat.R;

/**
 * Asks whether to leave the profile editor with required fields unfilled. The caller wires the
 * two buttons with the listeners below.
 */
public class ExitConfirmDialog extends Dialog {

    public final DialogEditExitBinding binding;

    public ExitConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_edit_exit, null, false);
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Stays in the editor.
     */
    public static final class CancelClickListener implements View.OnClickListener {
        private final ExitConfirmDialog dialog;

        public CancelClickListener(ExitConfirmDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Leaves: closes the dialog, then runs the caller's action.
     */
    public static final class ConfirmClickListener implements View.OnClickListener {
        private final ExitConfirmDialog dialog;
        private final View.OnClickListener action;

        public ConfirmClickListener(ExitConfirmDialog dialog, View.OnClickListener action) {
            this.dialog = dialog;
            this.action = action;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            action.onClick(v);
        }
    }
}
