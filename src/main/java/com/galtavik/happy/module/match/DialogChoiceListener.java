package com.galtavik.happy.module.match;

import com.galtavik.happy.module.dialog.MatchPriceDialog;

final class DialogChoiceListener implements MatchPriceDialog.OnRewardListener {
    final FilterSelectListener f;

    DialogChoiceListener(FilterSelectListener filterSelectListener) {
        this.f = filterSelectListener;
    }

    @Override
    public final void onRewardGranted(int i) {
        // The granted value becomes the match type, with source "home_page" and false.
        this.f.id.applyMatchType(i, "home_page", false);
    }
}
