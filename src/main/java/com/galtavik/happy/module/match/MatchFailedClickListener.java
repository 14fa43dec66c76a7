/*
 * Handles the button on the match-failed dialog. A notifyGoddess wait action stops matching and
 * switches the home screen's bottom navigation. Any other action retries matching with the filter
 * for mode 3.
 */
package com.galtavik.happy.module.match;

import android.text.TextUtils;
import android.view.View;

import co.weldania.core.types.WebIQResult;

import com.mecoo.chat.R;
import com.galtavik.happy.databinding.ActivityHomeBinding;
import com.galtavik.happy.module.discovery.DiscoveryTabFragment;
import com.galtavik.happy.module.home.HomeActivity;
import com.galtavik.happy.module.track.EventTracker;

final class MatchFailedClickListener implements View.OnClickListener {
    final WebIQResult box;
    final MatchFragment id;
    final String typeStr;

    MatchFailedClickListener(MatchFragment matchFragment, String str, WebIQResult webIQResult) {
        this.id = matchFragment;
        this.typeStr = str;
        this.box = webIQResult;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.trackActionMatchEvent("event_matching_failed_dilog_button_click", this.typeStr, this.id.selectedSex);
        // box holds the failed match result, and only its waitAction decides which branch runs.
        if (TextUtils.equals(this.box.waitAction, "notifyGoddess")) {
            this.id.stopMatching("matchNotify");
            // The cast requires the fragment to be hosted by HomeActivity.
            HomeActivity homeActivity = (HomeActivity) this.id.getActivity();
            // Both sides of the comparison name the same class, so the navigation item is always
            // selected.
            if (TextUtils.equals(DiscoveryTabFragment.class.getSimpleName(), DiscoveryTabFragment.class.getSimpleName())) {
                ((ActivityHomeBinding) homeActivity.binding).bottomNavigation.setSelectedItemId(R.id.ss);
                return;
            }
            return;
        }
        String genderForType = MatchFragment.getFilterForMode(3);
        // The retry runs only when checkBalance returns false. It then repeats the filter
        // selection steps before calling startMatch.
        if (!this.id.checkBalance(3, genderForType)) {
            this.id.matchBinding.setMode(3);
            this.id.resetFilterIfUnaffordable(3);
            this.id.setSelectedSex(MatchFragment.getFilterForMode(3));
            // Goddess applies its own price; any other sex resets priceOverride to -1.
            if (TextUtils.equals(this.id.selectedSex, "goddess")) {
                this.id.applyGoddessPrice();
            } else {
                this.id.presenter.priceOverride = -1;
            }
            this.id.startMatch("match_screen");
        }
    }
}
