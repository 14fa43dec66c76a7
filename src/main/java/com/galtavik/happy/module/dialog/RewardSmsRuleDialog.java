/*
 * The rules of the reward for answering messages: one line per reward level with the income it
 * brings (main info rewardSMSInfo), from the chat room banner or the reward list.
 */
package com.galtavik.happy.module.dialog;

import android.os.Bundle;

import com.galtavik.happy.base.BaseDialogFragment;
import com.galtavik.happy.databinding.DialogRewardSmsRuleBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.mecoo.chat.R;

public class RewardSmsRuleDialog extends BaseDialogFragment<DialogRewardSmsRuleBinding> {

    public static RewardSmsRuleDialog newInstance(String source) {
        RewardSmsRuleDialog dialog = new RewardSmsRuleDialog();
        Bundle args = new Bundle();
        args.putString("source", source);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_reward_sms_rule;
    }

    @Override
    public void initContent() {
        StringBuilder rules = new StringBuilder();
        VCProto.MainInfoResponse mainInfo = InfoManager.getInstance().getMainInfo();
        if (mainInfo != null && mainInfo.rewardSMSInfo != null) {
            for (VCProto.RewardSMSInfo info : mainInfo.rewardSMSInfo) {
                if (rules.length() > 0) {
                    rules.append('\n');
                }
                rules.append(info.level).append(": ").append(info.income);
            }
        }
        binding.rulesText.setText(rules);
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        EventTracker.trackMessageRewardSmsRulesShow(getArguments() == null ? null : getArguments().getString("source"));
    }
}
