/*
 * Asks a user who doesn't enjoy the app what to improve: the suggestion goes to the help desk
 * (AiHelp), opened for the current user.
 */
package com.galtavik.happy.module.dialog;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.DialogRateSuggestionBinding;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.support.aihelp.AiHelpLauncher;
import com.mecoo.chat.R;

public class MiRateSuggestionActivity extends MiVideoChatActivity<DialogRateSuggestionBinding> {

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_rate_suggestion;
    }

    @Override
    public void initContent() {
        binding.closeButton.setOnClickListener(v -> finish());
        binding.suggestButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_rate_suggestion_click");
            AiHelpLauncher.launch(InfoManager.getCurrentJid(), "rate_suggestion");
            finish();
        });
    }
}
