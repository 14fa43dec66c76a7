/*
 * The VIP offer as a dialog over the current screen (free messages, private videos): the
 * subscription products through BillingHelper. Closing it tells BillingManager, whose waiting
 * screens may go on to the billing flow.
 */
package com.galtavik.happy.module.billing.vip;

import android.os.Bundle;

import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.DialogVipBinding;
import com.galtavik.happy.module.billing.BillingHelper;
import com.galtavik.happy.module.billing.BillingManager;
import com.galtavik.happy.module.track.EventTracker;
import com.mecoo.chat.R;

public class VipDialogFragment extends BaseDialogFragment<DialogVipBinding> {
    private BillingHelper billingHelper;

    public static VipDialogFragment newInstance(String source) {
        VipDialogFragment fragment = new VipDialogFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_vip;
    }

    @Override
    public void initContent() {
        String source = getArguments() == null ? null : getArguments().getString("source");
        EventTracker.trackVipPageShow(source);
        binding.closeButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            BillingManager.getInstance().onClose(VipDialogFragment.class.getSimpleName());
        });
        billingHelper = new BillingHelper(null, source);
        billingHelper.attach(binding.billingView);
    }

    @Override
    public void onDestroyView() {
        if (billingHelper != null) {
            billingHelper.detach();
        }
        super.onDestroyView();
    }
}
