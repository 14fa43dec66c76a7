/*
 * Receives each anchor model with its loaded user and puts it in place of the list item with the
 * same jid, refreshing only that row. Only the first match is replaced, so with duplicate jids
 * later copies stay as placeholders.
 */
package com.galtavik.happy.module.live.fragment;

import android.text.TextUtils;

import com.galtavik.happy.module.discovery.model.CloudAnchorModel;

import java.util.List;

import io.reactivex.functions.Consumer;

final class AnchorLoadConsumer implements Consumer<CloudAnchorModel> {
    final CloudAnchorDialog dialog;

    AnchorLoadConsumer(CloudAnchorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(CloudAnchorModel anchorModel) throws Exception {
        CloudAnchorModel successAnchor = anchorModel;
        if (successAnchor == null) return;

        List<Object> items = dialog.adapter.items;
        if (items.isEmpty()) return;

        // replace the placeholder item of the same jid
        for (int i = 0; i <= items.size() - 1; i++) {
            if (TextUtils.equals(((CloudAnchorModel) items.get(i)).jid,
                    successAnchor.jid)) {
                items.set(i, successAnchor);
                dialog.adapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
