/*
 * Copies anchor charms from an account service response onto the matching models in the dialog's
 * list, then redraws the whole list. A null response, a status other than 1, or an empty account
 * info array leaves everything unchanged.
 */
package com.galtavik.happy.module.live.fragment;

import android.text.TextUtils;

import com.galtavik.happy.module.api.protocol.nano.VCProto;
import com.galtavik.happy.module.discovery.model.CloudAnchorModel;

import java.util.List;

import io.reactivex.functions.Consumer;

final class AccountInfoConsumer implements Consumer<VCProto.AccountServiceResponse> {
    final CloudAnchorDialog dialog;

    AccountInfoConsumer(CloudAnchorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(VCProto.AccountServiceResponse response) throws Exception {
        VCProto.AccountServiceResponse res = response;
        if (res == null || res.status != 1) return;
        if (res.accountInfo == null || res.accountInfo.length <= 0) return;

        List<Object> items = dialog.adapter.items;
        if (items.isEmpty()) return;

        // Every model is compared with every account entry, and entries without an anchor account
        // are skipped. If a jid appears twice in the response, the last entry's charms win.
        for (Object item : items) {
            if (item instanceof CloudAnchorModel) {
                CloudAnchorModel anchor = (CloudAnchorModel) item;

                for (VCProto.AccountInfo info : res.accountInfo) {
                    if (info.anchorAccount != null) {
                        if (TextUtils.equals(anchor.jid, info.jid)) {
                            anchor.charms = info.anchorAccount.charms;
                        }
                    }
                }
            }
        }
        dialog.adapter.notifyDataSetChanged();
    }
}
