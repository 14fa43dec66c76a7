/*
 * The VIP page: the subscription products (BillingHelper on the SUBSCRIBE placement), bought
 * through Google Play; VIP comes only with the server's account info after it verifies one.
 */
package com.galtavik.happy.module.billing.vip;

import android.content.Context;
import android.content.Intent;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.DialogVipBinding;
import com.galtavik.happy.module.billing.BillingHelper;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.track.EventTracker;
import com.mecoo.chat.R;

public class MiBillingActivity extends MiVideoChatActivity<DialogVipBinding> {
    private BillingHelper billingHelper;

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, MiBillingActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_vip;
    }

    @Override
    public void initContent() {
        String source = LiveUtils.getSourceFromIntent(getIntent());
        EventTracker.trackVipPageShow(source);
        binding.closeButton.setOnClickListener(v -> finish());
        billingHelper = new BillingHelper(null, source);
        billingHelper.attach(binding.billingView);
    }

    @Override
    protected void onDestroy() {
        if (billingHelper != null) {
            billingHelper.detach();
        }
        super.onDestroy();
    }
}
