/*
 * Offers coins when the user has too few for what they asked (a call, a match filter, a private
 * video): an optional message and the coin products (BillingHelper on COINS_STORE). listener
 * hears true once the server verified a purchase (the dialog then closes), false for a purchase
 * it refused, and onPurchaseCanceled when the user closes the dialog; BillingManager hears the
 * close as well.
 */
package com.galtavik.happy.module.billing.coin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.DialogRechargeBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.bi.BillingUtils;
import com.galtavik.happy.module.bi.SkuItem;
import com.galtavik.happy.module.bi.SkuListener;
import com.galtavik.happy.module.bi.SkuPlacement;
import com.galtavik.happy.module.bi.iab.model.BillingResult;
import com.galtavik.happy.module.bi.iab.model.SkuType;
import com.galtavik.happy.module.billing.BillingHelper;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.billing.CoinPurchaseListener;
import com.galtavik.happy.module.dialog.SkuConfirmDialog;
import com.galtavik.happy.module.track.EventTracker;
import com.mecoo.chat.R;

import java.util.List;
import java.util.Map;

public class CoinPurchaseDialog extends BaseDialogFragment<DialogRechargeBinding> implements SkuListener {
    public CoinPurchaseListener listener;
    private BillingHelper billingHelper;
    private String source;

    public static CoinPurchaseDialog newInstance(String source) {
        return newInstance(null, source, null);
    }

    public static CoinPurchaseDialog newInstance(String jid, String source) {
        return newInstance(jid, source, null);
    }

    public static CoinPurchaseDialog newInstance(String jid, String source, String message) {
        CoinPurchaseDialog dialog = new CoinPurchaseDialog();
        Bundle args = new Bundle();
        args.putString("jid", jid);
        args.putString("source", source);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_recharge;
    }

    @Override
    public void initContent() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        source = args.getString("source");
        String message = args.getString("message");
        binding.messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        binding.messageText.setText(message);
        binding.closeButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onPurchaseCanceled();
            }
            BillingManager.getInstance().onClose(CoinPurchaseDialog.class.getSimpleName());
        });
        billingHelper = new BillingHelper(this, source);
        billingHelper.placement = SkuPlacement.COINS_STORE.value;
        billingHelper.attach(binding.billingView);
        EventTracker.trackSourcedEventWithTarget("event_coin_purchase_dialog_show", source, args.getString("jid"));
    }

    @Override
    public void onDestroyView() {
        if (billingHelper != null) {
            billingHelper.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onSkuUpdated(SkuItem skuItem) {
        SkuConfirmDialog.showSkuDialog(getContext(), getChildFragmentManager(), skuItem, source);
    }

    @Override
    public void onSkuListLoaded(Map<Integer, List<SkuItem>> skuMap) {
    }

    @Override
    public void onPurchaseResult(VCProto.IABVerifyResponse response, boolean purchaseCanceled, SkuType type, Purchase purchase) {
        if (purchaseCanceled) {
            return;
        }
        boolean success = BillingUtils.isVerifiedOk(response);
        if (listener != null) {
            listener.onPurchaseResult(success);
        }
        if (success && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onIabFailure(BillingResult billingResult) {
        // A purchase that failed carries its (empty) purchases; a failed product query carries none.
        if (listener != null && billingResult.data != null) {
            listener.onPurchaseResult(false);
        }
    }

    @Override
    public void onRestoreResult(BillingResult<Map<String, Purchase>> result) {
    }
}
