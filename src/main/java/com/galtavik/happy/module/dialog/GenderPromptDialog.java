/*
 * Bottom dialog whose message is picked by the user's gender and whose two buttons each run a
 * caller's listener and then dismiss. Outside taps do not close it and the back key is consumed,
 * so only the buttons close it. The message text is set when the view is created and again in
 * setButtons.
 */
package com.galtavik.happy.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogFriendsBinding;
import com.galtavik.happy.model.UserProfile;
import com.galtavik.happy.ui.widgets.BaseBottomDialog;

/**
 * 按性别显示提示文案的对话框
 */
public final class GenderPromptDialog extends BaseBottomDialog {

    private DialogFriendsBinding binding;
    private UserProfile profile;

    /**
     * Returns true for a back key event with repeat count 0, marking it handled; other keys pass
     * on.
     */
    private DialogInterface.OnKeyListener keyListener = (DialogInterface dialog, int keyCode, KeyEvent event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;

    public GenderPromptDialog(Context context, UserProfile profile) {
        super(context);

        this.profile = profile;
        dialog.setOnKeyListener(keyListener);
    }

    /**
     * Depends on binding from createView, so it must be called after the view exists.
     */
    public final void setButtons(View.OnClickListener firstListener, View.OnClickListener secondListener) {
        binding.firstButton.setOnClickListener(v -> {
            firstListener.onClick(v);
            dismiss();
        });
        binding.secondButton.setOnClickListener(v -> {
            secondListener.onClick(v);
            dismiss();
        });
        baseBinding.contentLayout.setBackground(context.getResources().getDrawable(R.drawable.dk));

        // Gender 1 or a null profile selects R.string.lx; any other gender selects R.string.ly.
        // Setting it again here uses the profile held at this point.
        binding.messageText.setText(context.getResources().getString(profile != null && profile.getGender() != 1 ?
                R.string.ly : R.string.lx));
    }

    @Override
    public final View createView(ViewGroup parent) {
        binding = (DialogFriendsBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.e3, parent, false);
        binding.messageText.setText(context.getResources().getString(
                profile != null && profile.getGender() != 1 ? R.string.ly : R.string.lx));

        return binding.getRoot();
    }

    @Override
    public final boolean isDismissOnOutsideTouch() {
        return false;
    }

}
