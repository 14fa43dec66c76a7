/*
 * The CodaPay payment page of one order (EXTRA_URL and the order's extras in the bundle that
 * start receives). It closes on a recharge success broadcast or when the user leaves; both are
 * tracked with the order. The coins come from the server, not from this page.
 */
package com.galtavik.happy.module.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.WebPaymentLayoutBinding;
import com.galtavik.happy.module.bi.BiTracker;
import com.galtavik.happy.module.track.EventTracker;
import com.mecoo.chat.R;

public class MiCoDaWebPayActivity extends MiVideoChatActivity<WebPaymentLayoutBinding> {
    private Bundle order;

    private final BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BiTracker.isRechargeSuccess(intent)) {
                EventTracker.trackPaymentResult("event_coda_pay_result", "success", "recharge_success", order);
                finish();
            }
        }
    };

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MiCoDaWebPayActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.web_payment_layout;
    }

    @Override
    public void initContent() {
        order = getIntent().getExtras();
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(order.getString("EXTRA_URL"));
        BiTracker.registerRechargeReceiver(rechargeReceiver);
        EventTracker.trackSourceUrlEvent("event_coda_web_pay_page_show", order.getString("source"), order.getString("EXTRA_URL"));
    }

    @Override
    public void onBackPressed() {
        EventTracker.trackPaymentResult("event_coda_pay_result", "cancel", "user_back", order);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        BiTracker.unregisterRechargeReceiver(rechargeReceiver);
        binding.webView.destroy();
        super.onDestroy();
    }
}
