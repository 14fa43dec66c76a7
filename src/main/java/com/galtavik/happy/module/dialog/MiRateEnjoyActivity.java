/*
 * Asks whether the user enjoys the app: yes goes on to the five-star prompt, no to the suggestion
 * screen.
 */
package com.galtavik.happy.module.dialog;

import android.content.Intent;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.DialogRateEnjoyBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.mecoo.chat.R;

public class MiRateEnjoyActivity extends MiVideoChatActivity<DialogRateEnjoyBinding> {

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_rate_enjoy;
    }

    @Override
    public void initContent() {
        binding.yesButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_rate_enjoy_yes");
            startActivity(new Intent(this, MiRate5starActivity.class));
            finish();
        });
        binding.noButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_rate_enjoy_no");
            startActivity(new Intent(this, MiRateSuggestionActivity.class));
            finish();
        });
    }
}
