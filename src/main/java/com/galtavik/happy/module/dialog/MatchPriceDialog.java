/*
 * Bottom dialog that tells the user what matching will cost and, for eligible users, offers a
 * one-time free coin reward. The constructor blocks the back key and stores the gender and
 * tracking tag. setRewardListener then fills the title, price text and button, so it has to be
 * called before the dialog shows anything useful. Eligibility combines the can_get_free_coins and
 * get_coins preferences, anchor and review status, and a non-goddess gender. For eligible users
 * the button requests the reward, and handleRewardResponse or handleRewardError update the
 * balance, preferences, spinner and tracking.
 */
package com.galtavik.happy.module.dialog;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogMatchTypeSelectedBinding;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.api.protocol.nano.VeegoProto;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.BaseBottomDialog;
import com.galtavik.happy.utility.UIHelper;
import com.galtavik.happy.utility.ViewAnimations;

/**
 * 首次匹配收费提醒dialog
 */

public final class MatchPriceDialog extends BaseBottomDialog {

    /**
     * Expected to be "goddess", "female" or "male". Any other value leaves the title and content
     * text as inflated.
     */
    String userGender;
    private DialogMatchTypeSelectedBinding binding;

    /**
     * Spinner rotation started by showLoading(true), then cancelled and cleared by
     * showLoading(false).
     */
    private Animator animator;

    /**
     * Back key events with repeat count 0 are consumed, so a single back press does not close the
     * dialog. Only auto-repeated back events fall through to default handling.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    if (keyEvent.getRepeatCount() == 0) {
                        return true;
                    }
                    break;
            }
            return false;
        }
    };

    public interface OnRewardListener {
        void onRewardGranted(int gems);
    }

    private OnRewardListener listener;

    private String trackTag;

    /**
     * userGender and trackTag are assigned after super(context), and they are read later, from
     * setRewardListener and the response handlers.
     */
    public MatchPriceDialog(Context context, String userGender, String trackTag) {
        super(context);
        dialog.setOnKeyListener(keyListener);
        this.trackTag = trackTag;
        this.userGender = userGender;
    }

    /**
     * This method also builds all visible content, so it must run after createView has set
     * binding. Calling it again rewires the button, redoes the text, and writes the shown flag and
     * show event again.
     */
    public void setRewardListener(final OnRewardListener listener) {
        this.listener = listener;
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ineligible users close the dialog with this button. They are ineligible when
                // free coins are not offered or already received, or the account is an anchor, in
                // review mode, or matching a goddess.
                if (!AppPreferences.getInstance().getBoolean("can_get_free_coins") || AppPreferences.getInstance().getBoolean("get_coins") || UIHelper.isAnchor(InfoManager.getCurrentJid()) || InfoManager.isForReview() || TextUtils.equals(userGender, "goddess")) {
                    dismiss();
                } else {
                    EventTracker.trackEvent("event_match_type_femal_dialog_btn_click");
                    // The spinner's visibility doubles as an in-flight flag, so repeated taps
                    // during a request do not send a second one.
                    if (binding.loadingView.getVisibility() != View.VISIBLE) {
                        showLoading(true);
                        RequestParams params = new RequestParams();
                        params.put("action", 0);
                        RxHelper.subscribe(ApiProvider.requestNewUserReward(params),
                                response -> handleRewardResponse(response),
                                throwable -> handleRewardError(throwable));
                    }
                }
            }
        });

        VeegoProto.VeegoInfoResponse veegoInfoResponse = InfoManager.getInstance().getVeegoInfo();
        // Without server info the defaults are 5 for female and male matches and 30 for goddess
        // matches.
        int matchFemalePrice = veegoInfoResponse == null ? 5 : InfoManager.getInstance().getVeegoInfo().matchFemalePrice;
        int matchMalePrice = InfoManager.getInstance().getVeegoInfo() == null ? 5 : InfoManager.getInstance().getVeegoInfo().matchMalePrice;
        int matchGoddessPrice = InfoManager.getInstance().getVeegoInfo() == null ? 30 : InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;

        baseBinding.container.setBackground(context.getResources().getDrawable(R.drawable.dk));

        if (TextUtils.equals(userGender, "goddess")) {
            binding.titleText.setText(context.getResources().getString(R.string.mk));
            // Every "30" in the template is replaced by the goddess price. The highlight target is
            // the price, a space and the unit string, searched in lower case. For a price of 40
            // the target is "40 " plus the lower-cased unit. If it is not found, the plain text is
            // shown.
            String match_tip = context.getResources().getString(R.string.n1).replace("30", String.valueOf(matchGoddessPrice));
            String substring = String.valueOf(matchGoddessPrice + " " + context.getResources().getString(R.string.dh));
            int index = match_tip.indexOf(substring.toLowerCase());
            if (index >= 0) {
                final SpannableStringBuilder res = new SpannableStringBuilder(match_tip);
                // Colors the matched characters. The span length is taken from the un-lowered
                // target.
                res.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFAC00")), index, index + substring.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.contentText.setText(res);
            } else {
                binding.contentText.setText(match_tip);
            }
            // Records that this tip has been shown. The flag is written here but not read in this
            // class.
            AppPreferences.getInstance().putBoolean("has_show_goddess_tip", true);
            EventTracker.trackEvent("event_prompt_minute_deduction_show");
        } else if (TextUtils.equals(userGender, "female") || TextUtils.equals(userGender, "male")) {
            binding.titleText.setText(context.getResources().getString(R.string.qq));
            // Same highlighting as the goddess branch. Here every "5" in the template is replaced
            // by the male or female price, chosen by userGender.
            String match_tip = context.getResources().getString(R.string.l6).replace("5", String.valueOf(TextUtils.equals(userGender, "male") ? matchMalePrice : matchFemalePrice));
            String substring = String.valueOf((TextUtils.equals(userGender, "male") ? matchMalePrice : matchFemalePrice) + " " + context.getResources().getString(R.string.dh));
            int index = match_tip.indexOf(substring.toLowerCase());
            if (index >= 0) {
                final SpannableStringBuilder res = new SpannableStringBuilder(match_tip);
                res.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFAC00")), index, index + substring.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                binding.contentText.setText(res);
            } else {
                binding.contentText.setText(match_tip);
            }
            AppPreferences.getInstance().putBoolean("has_show_female_and_male_tip", true);
            // The tracked flag is the free-coin eligibility minus the gender test, which this
            // branch already satisfies because the gender is female or male.
            EventTracker.trackPromptSingleDeductionShow(AppPreferences.getInstance().getBoolean("can_get_free_coins")
                    && !AppPreferences.getInstance().getBoolean("get_coins")
                    && !UIHelper.isAnchor(InfoManager.getCurrentJid())
                    && !InfoManager.isForReview());
        }

        // Same eligibility test as the click handler, inverted. Eligible users see the free-coin
        // label and badge, and others keep the inflated button text.
        if (AppPreferences.getInstance().getBoolean("can_get_free_coins") && !AppPreferences.getInstance().getBoolean("get_coins") && !UIHelper.isAnchor(InfoManager.getCurrentJid()) && !InfoManager.isForReview() && !TextUtils.equals(userGender, "goddess")) {
            binding.actionText.setText(context.getResources().getString(R.string.ll));
            binding.freeCoinView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any status above 0 counts as handled: get_coins is set so the offer is not made again, and
     * the dialog closes. Only status 1 adds the gems to the balance and notifies the listener. A
     * null response or a status of 0 or less just hides the spinner and leaves the dialog open for
     * another tap.
     */
    private void handleRewardResponse(VCProto.NewUserRewardResponse response) throws Exception {
        if (response != null && response.status > 0) {
            AppPreferences.getInstance().putBoolean("get_coins", true);
            if (response.status == 1) {
                CoinManager.getInstance();
                CoinManager.updateCoins((long) response.gems);
                if (listener != null) {
                    listener.onRewardGranted(response.gems);
                }
            }
            dismiss();
            EventTracker.trackRequestCoinsServer(true, "", trackTag);
        }
        showLoading(false);
    }

    /**
     * Failure keeps the dialog open, restores the button, and logs the error text with the
     * tracking tag.
     */
    private void handleRewardError(Throwable throwable) throws Exception {
        showLoading(false);
        EventTracker.trackRequestCoinsServer(false, throwable.toString(), trackTag);
    }

    /**
     * Swaps the button between its loading look and its normal look. The loading look has a
     * different background, hides the text and badge, and rotates the spinner via rotateAnimator
     * with 2500.
     */
    private void showLoading(boolean on) {
        if (on) {
            binding.actionButton.setBackgroundResource(R.drawable.k4);
            binding.actionText.setVisibility(View.GONE);
            binding.freeCoinView.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            animator = ViewAnimations.rotateAnimator(binding.loadingView, 2500);
            animator.start();
        } else {
            binding.actionButton.setBackgroundResource(R.drawable.k2);
            binding.actionText.setVisibility(View.VISIBLE);
            // Restoring shows freeCoinView unconditionally. It is reached only after an eligible
            // tap, since showLoading(true) is gated by the same test.
            binding.freeCoinView.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // binding is assigned here, and every other method in this class dereferences it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.eg, parent, false);
        return binding.getRoot();
    }

    /**
     * Reported as not cancelable, in line with the back-key listener.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }
}
