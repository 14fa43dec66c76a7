package com.galtavik.happy.module.live.present;

import com.galtavik.happy.model.UserProfile;

import io.reactivex.functions.Consumer;

public final class AnchorVideoPresenter$6 implements Consumer {
    final AnchorVideoPresenter presenter;

    public AnchorVideoPresenter$6(AnchorVideoPresenter anchorVideoPresenter) {
        presenter = anchorVideoPresenter;
    }

    public final void accept(Object obj) throws Exception {
        UserProfile userProfile = (UserProfile) obj;
        // A null profile leaves whatever profile the view already shows.
        if (userProfile != null) {
            presenter.view.showUserInfo(userProfile);
        }
    }
}
