/*
 * Shows the signed-in user's daily, weekly, monthly and total chat durations. One account-details
 * request is sent for the user's jid, and each duration is formatted into the right-hand text of
 * one of four row items.
 */
package com.galtavik.happy.module.mine;

import android.widget.TextView;

import com.mecoo.chat.R;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.galtavik.happy.base.MiVideoChatActivity;
import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.databinding.ActivityChatTimeBinding;
import com.galtavik.happy.module.api.ApiCallback;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.live.LiveUtils;
import com.galtavik.happy.utility.AgeCalculator;

public class MiChatTimeActivity extends MiVideoChatActivity<ActivityChatTimeBinding> {

    /**
     * Fake bold changes the existing Paint, so it applies to the text set on these views later.
     */
    private static void setBoldText(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ag;
    }

    @Override
    public final void initContent() {
        setBoldText(((ActivityChatTimeBinding) binding).dailyItem.getRightTextView());
        setBoldText(((ActivityChatTimeBinding) binding).weeklyItem.getRightTextView());
        setBoldText(((ActivityChatTimeBinding) binding).monthlyItem.getRightTextView());
        setBoldText(((ActivityChatTimeBinding) binding).totalItem.getRightTextView());

        // With no user info, no request is sent and the rows keep their layout defaults.
        VCProto.UserInfo user = InfoManager.getInstance().getUserInfo();
        if (user != null) {
            super.showLoading(true);
            // targetJid takes an array, here holding only the current user's jid.
            RequestParams params = RequestParams.create().put("targetJid", new String[]{user.jid}).put("action", AccountActions.GET_ACCOUNT_DETAILS);
            ApiProvider.requestAccountService(bindUntilEvent(ActivityEvent.DESTROY), params, wrapApiCallback(new ApiCallback<VCProto.AccountServiceResponse>() {
                @Override
                public void onSuccess(VCProto.AccountServiceResponse response) {
                    hideLoading();
                    // Uses the first account-details entry; if there is none, the four rows are
                    // left unchanged.
                    VCProto.AccountDetails accountDetails = LiveUtils.getFirstAccountDetails(response);
                    if (accountDetails != null) {
                        ((ActivityChatTimeBinding) binding).dailyItem.setRightText(AgeCalculator.formatDuration(accountDetails.dailyTimes));
                        ((ActivityChatTimeBinding) binding).weeklyItem.setRightText(AgeCalculator.formatDuration(accountDetails.weeklyTimes));
                        ((ActivityChatTimeBinding) binding).monthlyItem.setRightText(AgeCalculator.formatDuration(accountDetails.monthlyTimes));
                        ((ActivityChatTimeBinding) binding).totalItem.setRightText(AgeCalculator.formatDuration(accountDetails.totalTimes));
                    }
                }

                // On failure only the loading indicator is hidden; the rows keep their earlier
                // text.
                @Override
                public void onFail(String msg) {
                    hideLoading();
                }
            }));
        }
    }
}
