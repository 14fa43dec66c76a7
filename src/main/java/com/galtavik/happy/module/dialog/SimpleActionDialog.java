/*
 * Minimal bottom dialog with a single confirm button. setConfirmListener wires that button and
 * sets the container background, so it must be called before showing. Single back presses are
 * blocked, and the dialog reports itself as not cancelable.
 */
package com.galtavik.happy.module.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogMatchConfirmBinding;
import com.galtavik.happy.ui.widgets.BaseBottomDialog;

/**
 * 简易弹窗
 */

public final class SimpleActionDialog extends BaseBottomDialog {

    private DialogMatchConfirmBinding binding;

    /**
     * Consumes back events with repeat count 0, so a single press does not close the dialog.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyEvent.getRepeatCount() == 0) {
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    public SimpleActionDialog(Context context) {
        super(context);
        dialog.setOnKeyListener(keyListener);
    }

    /**
     * confirmListener is called without a null check, so it must be non-null. It runs before
     * dismiss.
     */
    public void setConfirmListener(final View.OnClickListener confirmListener) {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmListener.onClick(view);
                dismiss();
            }
        });
        baseBinding.container.setBackground(context.getResources().getDrawable(R.drawable.dk));
    }

    @Override
    public View createView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ed, parent, false);
        return binding.getRoot();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
