/*
 * Turns a placeholder model into a new idle model with the same jid and the user loaded for that
 * jid. The input's other fields, such as charms, are not carried over.
 */
package com.galtavik.happy.module.live.fragment;

import co.weldania.core.types.AnchorStatus;

import com.galtavik.happy.module.discovery.model.CloudAnchorModel;

import io.reactivex.functions.Function;

final class AnchorMapper implements Function<CloudAnchorModel, CloudAnchorModel> {
    final CloudAnchorDialog dialog;

    AnchorMapper(CloudAnchorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final CloudAnchorModel apply(CloudAnchorModel cloudAnchorModel) throws Exception {
        return new CloudAnchorModel(AnchorStatus.idle, co.weldania.core.ChatSdk.users()
                .loadUserFromJid(cloudAnchorModel.jid),
                cloudAnchorModel.jid);
    }
}
