package com.galtavik.happy.module.match;

import com.galtavik.happy.module.dialog.MatchPriceDialog;

final class DialogChoiceListener implements MatchPriceDialog.OnRewardListener {
    final FilterSelectListener f;

    DialogChoiceListener(FilterSelectListener filterSelectListener) {
        this.f = filterSelectListener;
    }

    @Override
    public final void onRewardGranted(int i) {
        // The granted coins show the coin overlay, with source "home_page" and no automatic match.
        this.f.id.showRechargeView(i, "home_page", false);
    }
}
