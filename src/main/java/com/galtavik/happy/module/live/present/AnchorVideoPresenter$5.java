package com.galtavik.happy.module.live.present;

import io.reactivex.functions.Consumer;

public final class AnchorVideoPresenter$5 implements Consumer {
    final AnchorVideoPresenter presenter;

    public AnchorVideoPresenter$5(AnchorVideoPresenter anchorVideoPresenter) {
        presenter = anchorVideoPresenter;
    }

    /**
     * On error the charms are set to zero, so a failed lookup looks the same as having no charms.
     */
    public final void accept(Object th) throws Exception {
        presenter.view.setAnchorId(0L);
    }
}
