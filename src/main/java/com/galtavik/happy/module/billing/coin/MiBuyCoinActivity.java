/*
 * The coin store: the user's coins, the coin products (BillingHelper on the COINS_STORE
 * placement) and, when third-party payment is on and its channels are loaded, the way to CodaPay
 * (MiCodaPayProductsActivity, source "buy_coins"). The coin count follows account changes, which
 * come only from the server (a verified purchase's account info or a refresh).
 */
package com.galtavik.happy.module.billing.coin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.databinding.ActivityBuyCoinsBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BiTracker;
import com.galtavik.happy.module.bi.SkuPlacement;
import com.galtavik.happy.module.billing.BillingHelper;
import com.galtavik.happy.module.billing.MiCodaPayProductsActivity;
import com.galtavik.happy.module.billing.coin.pre.CoinPreloader;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.module.track.EventTracker;
import com.mecoo.chat.R;

public class MiBuyCoinActivity extends MiVideoChatActivity<ActivityBuyCoinsBinding> implements AccountInfoListener {
    private BillingHelper billingHelper;

    public static void start(Context context, String source) {
        Intent intent = new Intent(context, MiBuyCoinActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_buy_coins;
    }

    @Override
    public void initContent() {
        String source = LiveUtils.getSourceFromIntent(getIntent());
        EventTracker.trackBillingPageShow(source);
        binding.backButton.setOnClickListener(v -> finish());
        showCoins();
        billingHelper = new BillingHelper(null, source);
        billingHelper.placement = SkuPlacement.COINS_STORE.value;
        billingHelper.attach(binding.billingView);
        boolean otherPayment = BiTracker.isThirdPartyPayment() && CoinPreloader.getInstance().isLoaded();
        binding.otherPaymentButton.setVisibility(otherPayment ? View.VISIBLE : View.GONE);
        binding.otherPaymentButton.setOnClickListener(v -> MiCodaPayProductsActivity.start(this, "buy_coins"));
        InfoManager.getInstance().addAccountInfoListener(this);
    }

    private void showCoins() {
        binding.coinsText.setText(CoinManager.formatCoins(CoinManager.getInstance().getCoins()));
    }

    @Override
    public void onChange(VCProto.AccountInfo accountInfo) {
        showCoins();
    }

    @Override
    protected void onDestroy() {
        InfoManager.getInstance().removeAccountInfoListener(this);
        if (billingHelper != null) {
            billingHelper.detach();
        }
        super.onDestroy();
    }
}
