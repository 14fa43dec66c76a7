/*
 * Anchor list with the refresh header and button shown; before each request it asks the live
 * status socket to connect if needed.
 */
package com.galtavik.happy.module.discovery;

import android.view.View;

import com.galtavik.happy.module.notify.LiveStatusSocket;

public final class HotAnchorFragment extends AnchorListFragment {
    @Override
    public final void initContent() {
        super.initContent();
        binding.refreshHeader.setVisibility(View.VISIBLE);
        binding.refreshButton.setVisibility(View.VISIBLE);
        binding.refreshButton.setOnClickListener(new RefreshClickListener(this));
    }

    @Override
    protected final void requestData(boolean refresh) {
        // Runs before every page request, whether refresh or load-more.
        LiveStatusSocket.getInstance().connectIfNeeded();
        super.requestData(refresh);
    }
}
