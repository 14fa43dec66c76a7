/*
 * Runs once all users have loaded and asks the account service for the account info of every
 * anchor jid in the dialog's arguments. The response goes to AccountInfoConsumer and failures to
 * AccountErrorConsumer; when there are no jids, nothing is requested.
 */
package com.galtavik.happy.module.live.fragment;

import com.galtavik.happy.constant.AccountActions;
import com.galtavik.happy.module.api.ApiProvider;
import com.galtavik.happy.module.api.RequestParams;
import com.galtavik.happy.support.rx.RxHelper;

import java.util.List;

import io.reactivex.functions.Action;

final class AnchorCompleteAction implements Action {
    final CloudAnchorDialog dialog;

    AnchorCompleteAction(CloudAnchorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() throws Exception {
        List<String> cloudAnchors = dialog.getCloudAnchors();
        if (cloudAnchors == null || cloudAnchors.isEmpty()) return;
        RequestParams params = new RequestParams();
        // All jids are sent in one request as a single array.
        params.put("targetJid", cloudAnchors.toArray(new String[cloudAnchors.size()]));
        params.put("action", AccountActions.QUERY_ACCOUNT_INFO);
        RxHelper.subscribe(ApiProvider.requestAccountService(params),
                new AccountInfoConsumer(dialog), new AccountErrorConsumer(dialog));
    }
}
