/*
 * Bottom guide dialog for random matching, with continue and close buttons. The show event is
 * logged at construction. setButtonListeners wires both buttons and sets the background, so it
 * must be called before showing. Each button logs its own click event, runs the caller's optional
 * callback, then dismisses. Single back presses are blocked.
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
import com.galtavik.happy.databinding.DialogRandomMatchTipBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.ui.widgets.BaseBottomDialog;

/**
 * 随机匹配引导弹窗
 */

public final class RandomGuideDialog extends BaseBottomDialog {

    private DialogRandomMatchTipBinding binding;

    /**
     * Single back presses (repeat count 0) are consumed, and repeated events pass through.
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

    public RandomGuideDialog(Context context) {
        super(context);
        dialog.setOnKeyListener(keyListener);
        // Logged when the object is built, even if the dialog is never shown.
        EventTracker.trackEvent("event_random_guide_match_female_show");
    }

    /**
     * Either listener may be null, in which case the button only logs and dismisses. The callback
     * runs before dismiss, so it sees the dialog still open.
     */
    public void setButtonListeners(final View.OnClickListener continueListener, final View.OnClickListener closeListener) {
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent("event_random_guide_match_female_click_close");
                if (closeListener != null) {
                    closeListener.onClick(view);
                }
                dismiss();
            }
        });
        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent("event_random_guide_match_female_click_continue");
                if (continueListener != null) {
                    continueListener.onClick(view);
                }
                dismiss();
            }
        });
        baseBinding.container.setBackground(context.getResources().getDrawable(R.drawable.dk));
    }

    @Override
    public View createView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.eq, parent, false);
        return binding.getRoot();
    }

    @Override
    public boolean isCancelable() {
        return false;
    }
}
