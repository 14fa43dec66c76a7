/*
 * Builds the match filter panel from an inflated layout, shows the price of each filter and the
 * gem balance, and reports the user's pick to a callback as an index and a type string. The
 * constructor registers the panel as an account info listener, so the balance and paid state
 * follow account changes. close detaches the view and unregisters the listener, so every panel
 * that is built needs a matching close. The constructor stores the nearest FrameLayout ancestor in
 * container but does not add rootView to it.
 */
package com.galtavik.happy.module.match;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.DialogMatchFilterLayoutBinding;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.info.AccountInfoListener;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;
import com.galtavik.happy.utility.DisplayUtils;
import com.galtavik.happy.utility.GuideAnimator;
import com.galtavik.happy.utility.UIHelper;

public final class MatchFilterPanel implements AccountInfoListener {
    private static final int[] GUIDE_ICONS = {R.drawable.tf, R.drawable.tg, R.drawable.te};
    private final DialogMatchFilterLayoutBinding binding;
    /**
     * Set by the owner after construction. While it is null, selectFilter only handles the guide.
     */
    OnFilterSelectedListener callback;
    public Context context;
    /**
     * Nearest FrameLayout at or above the view passed to the constructor.
     */
    FrameLayout container;
    /**
     * The inflated root. close sets it to null, which makes later closes skip the removal.
     */
    View rootView;

    public interface OnFilterSelectedListener {
        void onFilterSelected(int filterType, String type);
    }

    @Override
    public final void onChange(VCProto.AccountInfo accountInfo) {
        // The update is skipped when the binding, the account info or its user account is missing,
        // so the last shown values stay.
        if (!(this.binding == null || accountInfo == null || accountInfo.userAccount == null)) {
            this.binding.setGemsBalance(String.valueOf(accountInfo.userAccount.gemsBalance));
            this.binding.setPaid(accountInfo.userAccount.paid);
        }
    }

    public MatchFilterPanel(final Context context, View view, String str) {
        this.context = context;
        this.container = findFrameLayoutParent(view);
        this.binding = (DialogMatchFilterLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ef, null, false);
        this.rootView = this.binding.rootLayout;
        if (InfoManager.getInstance().isForReview()) {
            this.binding.balanceLayout.setVisibility(View.GONE);
            this.binding.balanceLabel.setVisibility(View.GONE);
        } else {
            this.binding.balanceLayout.setVisibility(View.VISIBLE);
            this.binding.balanceLabel.setVisibility(View.VISIBLE);
        }

        // getVeegoInfo is read again for each price, so each of the three falls back on its own
        // default (5, 5 and 30).
        int matchFemalePrice;
        int matchMalePrice;
        int matchGoddessPrice;

        // Default prices are used while no server configuration is available
        if (InfoManager.getInstance().getVeegoInfo() == null) {
            matchFemalePrice = 5;
        } else {
            matchFemalePrice = InfoManager.getInstance().getVeegoInfo().matchFemalePrice;
        }

        if (InfoManager.getInstance().getVeegoInfo() == null) {
            matchMalePrice = 5;
        } else {
            matchMalePrice = InfoManager.getInstance().getVeegoInfo().matchMalePrice;
        }

        if (InfoManager.getInstance().getVeegoInfo() == null) {
            matchGoddessPrice = 30;
        } else {
            matchGoddessPrice = InfoManager.getInstance().getVeegoInfo().matchGoddessPrice;
        }

        // In right-to-left layouts the prices go into their own text views and the labels use
        // strings without a price argument. Otherwise each price is formatted into its label
        // string.
        if (UIHelper.isRTL(context)) {
            this.binding.femalePriceText.setVisibility(View.VISIBLE);
            this.binding.goddessPriceText.setVisibility(View.VISIBLE);
            this.binding.malePriceText.setVisibility(View.VISIBLE);
            this.binding.goddessPriceText.setText(String.valueOf(matchGoddessPrice));
            this.binding.femalePriceText.setText(String.valueOf(matchFemalePrice));
            this.binding.malePriceText.setText(String.valueOf(matchMalePrice));
            this.binding.setFemaleText(context.getResources().getString(R.string.l8));
            this.binding.setMaleText(context.getResources().getString(R.string.l8));
            this.binding.setGoddessText(context.getResources().getString(R.string.mx));
        } else {
            this.binding.setFemaleText(context.getResources().getString(R.string.la, String.valueOf(matchFemalePrice)));
            this.binding.setMaleText(context.getResources().getString(R.string.la, String.valueOf(matchMalePrice)));
            this.binding.setGoddessText(context.getResources().getString(R.string.mq, String.valueOf(matchGoddessPrice)));
        }

        // A tap on the root view closes the panel, which also unregisters the account listener.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MatchFilterPanel.this.close();
            }
        });
        this.binding.setHandler(this);
        if (InfoManager.getInstance().getAccountInfo() != null && InfoManager.getInstance().getAccountInfo().userAccount != null) {
            this.binding.setGemsBalance(String.valueOf(InfoManager.getInstance().getAccountInfo().userAccount.gemsBalance));
            this.binding.setPaid(InfoManager.getInstance().getAccountInfo().userAccount.paid);
        }
        // The first highlight comes from typeToIndex, so a null or unknown type highlights index
        // 2.
        this.binding.setSelectedIndex(typeToIndex(str));
        // The female guide shows only while its preference flag is set, the current type is not
        // female and the app is not in review mode. The flag is cleared at once, so the guide does
        // not show again until something sets the flag.
        if (AppPreferences.getInstance().getBoolean("show_female_guide") && !TextUtils.equals(str, "female")
                && !InfoManager.isForReview()) {
            EventTracker.trackEvent("event_guide_click_filter_femail_show");
            if (UIHelper.isRTL(this.context)) {
                this.binding.guideHand.setRotation(90.0f);
            }
            this.binding.guideHand.setVisibility(View.VISIBLE);
            AppPreferences.getInstance().putBoolean("show_female_guide", false);
            // Positioning waits for the pre-draw pass because the option's width, height and top
            // are zero before layout.
            UIHelper.onViewPreDrawCallback(this.binding.femaleOption, new Runnable() {
                @Override
                public final void run() {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) MatchFilterPanel.this.binding.guideHand.getLayoutParams();
                    // Example: an option 200 px wide and 100 px tall at top 40, with 16 dp equal
                    // to 32 px, puts the hand 132 px from the start edge and 90 px from the top,
                    // near the option's centre.
                    layoutParams.setMarginStart((MatchFilterPanel.this.binding.femaleOption.getWidth() / 2) + DisplayUtils.dpToPx(16));
                    layoutParams.topMargin = (MatchFilterPanel.this.binding.femaleOption.getHeight() / 2) + MatchFilterPanel.this.binding.femaleOption.getTop();
                    MatchFilterPanel.this.binding.guideHand.setLayoutParams(layoutParams);
                    GuideAnimator instance = GuideAnimator.getInstance();
                    ImageView imageView = MatchFilterPanel.this.binding.guideHand;
                    // GuideAnimator is a shared singleton, so a new pulse is built only when no
                    // set is running. This keeps repeated panels from stacking animations.
                    if (instance.animatorSet == null || !instance.animatorSet.isRunning()) {
                        instance.animatorSet = new AnimatorSet();
                        // Both axes pulse between full size and 70 percent, twice in each 1400 ms
                        // cycle, and repeat forever because -1 is ValueAnimator.INFINITE. Repeat
                        // mode 1 is RESTART, the same as on the Y animator.
                        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1.0f, 1.0f, 0.7f, 1.0f, 0.7f, 1.0f});
                        scaleXAnimator.setDuration(1400);
                        scaleXAnimator.setRepeatMode(1);
                        scaleXAnimator.setRepeatCount(-1);
                        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1.0f, 1.0f, 0.7f, 1.0f, 0.7f, 1.0f});
                        scaleYAnimator.setDuration(1400);
                        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
                        scaleYAnimator.setRepeatCount(-1);
                        instance.animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                        instance.animatorSet.setDuration(1400);
                        instance.animatorSet.setInterpolator(GuideAnimator.interpolator);
                        instance.animatorSet.start();
                    }
                }
            });
        }
        // This registration pairs with the removal in close. A panel that is never closed stays
        // registered and keeps receiving account changes.
        InfoManager.getInstance().addAccountInfoListener(this);
        // Each tip counts as shown when its own flag or the shared show_match_price flag is true.
        this.binding.setGoddessTipShown(AppPreferences.getInstance().getBoolean("has_show_goddess_tip") || AppPreferences.getInstance().getBoolean("show_match_price"));
        this.binding.setFemaleAndMaleTipShown(AppPreferences.getInstance().getBoolean("has_show_female_and_male_tip") || AppPreferences.getInstance().getBoolean("show_match_price"));
    }

    /**
     * Walks up from view itself until it finds a FrameLayout. The view must have one at or above
     * it, or the walk reaches a parent that is not a View, or null, and throws.
     */
    private static FrameLayout findFrameLayoutParent(View view) {
        while (!(view instanceof FrameLayout)) {
            view = (View) view.getParent();
        }
        return (FrameLayout) view;
    }

    /**
     * Can be called more than once. The removal happens only while rootView is set and still
     * attached, and the account listener is removed on every call.
     */
    public final void close() {
        if (this.rootView != null) {
            View view = this.rootView;
            ViewParent parent = this.rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
                ((ViewGroup) view).removeAllViews();
            }
            this.rootView = null;
        }
        if (this.binding != null && AppPreferences.getInstance().getBoolean("show_female_guide")) {
            AppPreferences.getInstance().putBoolean("show_female_guide", false);
            GuideAnimator.getInstance().hideGuide(this.binding.guideHand);
        }
        InfoManager.getInstance().removeAccountInfoListener(this);
    }

    /**
     * Maps a type string to the panel's option index: male to 1, female to 0, goddess to 3, and
     * null, empty or any other string, such as random, to 2. The first switch picks a case by
     * hashCode and confirms it with equals, so a string with the same hash falls through to the
     * default.
     */
    public static int typeToIndex(String str) {
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        int i = -1;
        switch (str.hashCode()) {
            case -1278174388:
                if (str.equals("female")) {
                    i = 1;
                    break;
                }
                break;
            case 3343885:
                if (str.equals("male")) {
                    i = 0;
                    break;
                }
                break;
            case 196866333:
                if (str.equals("goddess")) {
                    i = 2;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                return 1;
            case 1:
                return 0;
            case 2:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * Indices outside 0 to 3 become 2 and are reported as random. Choosing index 0 also hides the
     * female guide and clears its flag.
     */
    public final void selectFilter(View view, int i) {
        if (i < 0 || i > 3) {
            i = 2;
        }
        if (i == 0) {
            GuideAnimator.getInstance().hideGuide(this.binding.guideHand);
            this.binding.guideHand.setVisibility(View.GONE);
            AppPreferences.getInstance().putBoolean("show_female_guide", false);
        }
        if (this.callback != null) {
            this.callback.onFilterSelected(i, indexToType(i));
        }
    }

    /**
     * The inverse of typeToIndex for 0, 1 and 3. Index 2 and any other value map to random.
     */
    private static String indexToType(int i) {
        switch (i) {
            case 0:
                return "female";
            case 1:
                return "male";
            case 3:
                return "goddess";
            default:
                return "random";
        }
    }
}
