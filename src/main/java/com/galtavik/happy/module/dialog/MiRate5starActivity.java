/*
 * Asks a user who enjoys the app for five stars on Google Play; rating opens the store page.
 */
package com.galtavik.happy.module.dialog;

import android.net.Uri;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.DialogRateFiveStarBinding;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.utility.UIHelper;
import com.mecoo.chat.R;

public class MiRate5starActivity extends MiVideoChatActivity<DialogRateFiveStarBinding> {

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_rate_five_star;
    }

    @Override
    public void initContent() {
        binding.closeButton.setOnClickListener(v -> finish());
        binding.rateButton.setOnClickListener(v -> {
            EventTracker.trackEvent("event_rate_five_star_click");
            UIHelper.goToGpPlayStore(this, Uri.parse("market://details?id=com.mecoo.chat"));
            finish();
        });
    }
}
