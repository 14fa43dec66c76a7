/*
 * Handles the refresh button by tracking the click event and then refreshing the given anchor list
 * fragment.
 */
package com.galtavik.happy.module.discovery;

import android.view.View;

import com.galtavik.happy.module.track.EventTracker;

final class RefreshClickListener implements View.OnClickListener {
    final AnchorListFragment fragment;

    RefreshClickListener(final AnchorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent("event_star_discover_refresh_click");
        fragment.refresh();
    }
}
