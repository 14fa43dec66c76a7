/*
 * Handles a filter choice from the match filter panel. It tracks the choice and blocks the goddess
 * filter for unpaid accounts. Otherwise it updates the fragment's mode, sex and price, may show a
 * price explanation dialog, and closes the panel. The fragment reference is shared with the
 * DialogChoiceListener created for that dialog.
 */
package com.galtavik.happy.module.match;

import android.text.TextUtils;

import com.galtavik.happy.module.dialog.MatchPriceDialog;
import com.galtavik.happy.module.dialog.OnlyPaidUsersDialog;
import com.galtavik.happy.module.info.CoinManager;
import com.galtavik.happy.module.info.InfoManager;
import com.galtavik.happy.module.track.EventTracker;
import com.galtavik.happy.prefs.AppPreferences;

final class FilterSelectListener implements MatchFilterPanel.OnFilterSelectedListener {
    final MatchFilterPanel filterView;
    final MatchFragment id;

    FilterSelectListener(MatchFragment matchFragment, MatchFilterPanel matchFilterPanel) {
        this.id = matchFragment;
        this.filterView = matchFilterPanel;
    }

    @Override
    public final void onFilterSelected(int index, String type) {
        EventTracker.trackMatchScreenChoose(type);
        // The paid check applies only when account info and its user account exist. An unpaid user
        // gets a dialog, and the early return leaves the mode, the sex and the open panel
        // unchanged.
        if (TextUtils.equals(type, "goddess") && InfoManager.getInstance().getAccountInfo() != null && InfoManager.getInstance().getAccountInfo().userAccount != null && !InfoManager.getInstance().getAccountInfo().userAccount.paid) {
            new OnlyPaidUsersDialog(this.id.getActivity()).show();
            EventTracker.trackEvent("event_only_paid_users_dialog_show");
            return;
        }
        this.id.matchBinding.setMode(index);
        this.id.resetFilterIfUnaffordable(index);
        this.id.setSelectedSex(type);
        // The price branch reads selectedSex after setSelectedSex has run, so it follows the value
        // the fragment stored rather than the raw type.
        if (TextUtils.equals(this.id.selectedSex, "goddess")) {
            this.id.applyGoddessPrice();
        } else {
            this.id.presenter.priceOverride = -1;
        }
        // The coin count for tracking is read from the current account.
        CoinManager.getInstance();
        EventTracker.trackQuickMatchFilterChoose(type, (int) CoinManager.getInstance().getCoins());
        // The price dialog appears only while the matching preference flag is false. Male and
        // female share one flag, goddess has its own, and other types such as random never show
        // it.
        if (((TextUtils.equals(type, "male") || TextUtils.equals(type, "female")) && !AppPreferences.getInstance().getBoolean("has_show_female_and_male_tip")) || (TextUtils.equals(type, "goddess") && !AppPreferences.getInstance().getBoolean("has_show_goddess_tip"))) {
            MatchPriceDialog matchPriceDialog = new MatchPriceDialog(this.id.getActivity(), type, "home_page");
            matchPriceDialog.setRewardListener(new DialogChoiceListener(this));
            matchPriceDialog.show();
        }
        this.filterView.close();
    }
}
