/*
 * Shows the signed-in user's daily, weekly, monthly and total income. One account-details request
 * is made for the user's jid, and each income field is written as plain text into its own view.
 */
package com.galtavik.happy.module.mine;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.databinding.ActivityIncomeBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;

public class MiIncomeActivity extends MiVideoChatActivity<ActivityIncomeBinding> {

    @Override
    public final int getContentLayoutId() {
        return R.layout.at;
    }

    @Override
    public final void initContent() {
        // Without user info no request is made and the views keep their layout defaults.
        VCProto.UserInfo user = InfoManager.getInstance().getUserInfo();
        if (user != null) {
            super.showLoading(true);
            // A one-element targetJid array, so at most the current user's details are expected.
            RequestParams params = RequestParams.create().put("targetJid", new String[]{user.jid}).put("action", AccountActions.GET_ACCOUNT_DETAILS);
            ApiProvider.requestAccountService(bindUntilEvent(ActivityEvent.DESTROY), params, wrapApiCallback(new ApiCallback<VCProto.AccountServiceResponse>() {
                @Override
                public void onSuccess(VCProto.AccountServiceResponse response) {
                    hideLoading();
                    // Only the first details entry is used; if there is none, the views are left
                    // unchanged.
                    VCProto.AccountDetails accountDetails = LiveUtils.getFirstAccountDetails(response);
                    if (accountDetails != null) {
                        ((ActivityIncomeBinding) binding).dailyIncomeText.setText(String.valueOf(accountDetails.dailyIncomes));
                        ((ActivityIncomeBinding) binding).weeklyIncomeText.setText(String.valueOf(accountDetails.weeklyIncomes));
                        ((ActivityIncomeBinding) binding).monthlyIncomeText.setText(String.valueOf(accountDetails.monthlyIncomes));
                        ((ActivityIncomeBinding) binding).totalIncomeText.setText(String.valueOf(accountDetails.totalIncomes));
                    }
                }

                @Override
                public void onFail(String msg) {
                    // Failure only hides loading; no message is shown and the values are not
                    // reset.
                    hideLoading();
                }
            }));
        }
    }
}
