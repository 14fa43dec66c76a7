package com.galtavik.happy.module.live.present;

import com.galtavik.happy.module.api.protocol.nano.VCProto;

import io.reactivex.functions.Consumer;

public final class AnchorVideoPresenter$4 implements Consumer {
    final AnchorVideoPresenter presenter;

    public AnchorVideoPresenter$4(AnchorVideoPresenter anchorVideoPresenter) {
        presenter = anchorVideoPresenter;
    }

    public final void accept(Object obj) throws Exception {
        VCProto.AccountServiceResponse accountServiceResponse = (VCProto.AccountServiceResponse) obj;
        // A null response, a status other than 1, no accounts or a missing anchorAccount all show
        // zero charms. Otherwise the first account's charms are used.
        if (accountServiceResponse == null || accountServiceResponse.status != 1 || accountServiceResponse.accountInfo == null || accountServiceResponse.accountInfo.length <= 0 || accountServiceResponse.accountInfo[0].anchorAccount == null) {
            presenter.view.setAnchorId(0L);
        } else {
            presenter.view.setAnchorId(accountServiceResponse.accountInfo[0].anchorAccount.charms);
        }
    }
}
