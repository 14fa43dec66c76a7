/*
 * Shows a progress bar while a message is being translated and hides it for any other state,
 * inflating its layout once from whichever constructor runs.
 */
package com.galtavik.happy.module.chat.content.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ViewTranslationStateBinding;
import com.galtavik.happy.module.chat.content.adapter.model.item.TranslateState;

public class TranslationStateView extends FrameLayout {
    private ViewTranslationStateBinding viewSendStateBinding;

    public TranslationStateView(Context context) {
        super(context);
        init();
    }

    public TranslationStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslationStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated views sit directly inside this FrameLayout.
        viewSendStateBinding = (ViewTranslationStateBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.m7, this, true);
    }

    public void updateMessageState(TranslateState state) {
        // Every value other than Translating, including null, hides the bar, so all
        // non-translating states look the same here.
        if (state == TranslateState.Translating) {
            viewSendStateBinding.progressBar.setVisibility(View.VISIBLE);
        } else {
            viewSendStateBinding.progressBar.setVisibility(GONE);
        }
    }
}
