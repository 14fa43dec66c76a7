/*
 * Handles taps on a locked material category. If the fragment's handleEvent returns true, a
 * confirm dialog is already up and nothing else happens. Otherwise it posts a deal request
 * carrying the category id. The success, error and completion handlers are the Unlock* classes,
 * and each reaches the fragment through this listener.
 */
package com.galtavik.happy.module.live.fragment;

import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.support.rx.RxHelper;
import com.galtavik.happy.ui.widgets.ItemClickListener;

final class UnlockClickListener implements ItemClickListener<VCProto.MaterialCategory> {
    @Override
    public final void onItemClick(VCProto.MaterialCategory category) {
        // handleEvent returns true only when the price is unaffordable and the activity is alive.
        // If the activity is gone, it returns false and the request still goes out.
        if (fragment.handleEvent(category.price, "unlock_emoji")) {

        } else {
            // The subscription is kept in the fragment's disposables, so it is held alongside the
            // fragment's other subscriptions.
            fragment.disposables.add(
                    RxHelper.subscribe(ApiProvider.requestVpbDeal(
                            RequestParams.create().put("action", AccountActions.ACTION_DEAL)
                                    .put("id", String.valueOf(category.categoryId))),
                            new UnlockSuccessConsumer(this), new UnlockErrorConsumer(this),
                            new UnlockCompleteAction(this)));
        }
    }

    final VideoChatFragment2 fragment;

    UnlockClickListener(final VideoChatFragment2 fragment) {
        this.fragment = fragment;
    }
}
